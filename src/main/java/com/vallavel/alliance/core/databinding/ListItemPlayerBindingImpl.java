/*
 * Fills one player row from a Player. setItem and setVm record bits in mDirtyFlags and request a
 * rebind. executeBindings consumes those bits under the lock and reads the Player's getters once.
 * It joins the first and last names, then writes the photo URL, four text views and the card's
 * content description. The card's click listener is set on the first pass after invalidateAll and
 * routes clicks through _internalCallbackOnClick to the view model's handleItemClick with the
 * current Player. Setting only the view model schedules a pass that leaves every view unchanged.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemPlayerBindingImpl extends ListItemPlayerBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Text views 2 to 5 show the jersey number, full name, quick stat and position abbreviation,
     * in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views by index: 0 the card root, 1 the photo, and 2 to 5 the
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two named views go to the parent constructor: bindings[1] is the photo and
        // bindings[0] is the card.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Clears tags on all six views once each is held in a field.
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root so later lookups on that view return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4, which is enough for the first pass to fill all views and attach the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x4 falls inside both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than item and vm; a value of the wrong type fails its cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Player) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Player Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every Player getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change events are not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so setters called during the pass leave their
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Player item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemImageUrl = null;
        java.lang.String itemJerseyNumber = null;
        java.lang.String itemFirstName = null;
        java.lang.String itemLastName = null;
        java.lang.String itemFirstNameItemLastName = null;
        java.lang.String itemLocalizedFieldPositionAbbreviation = null;
        java.lang.String itemQuickStat = null;
        java.lang.String itemAccessibilityText = null;

        // Mask 0x5 is the item bit 0x1 plus the full-invalidation bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null Player leaves every read value null.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.jerseyNumber
                    itemJerseyNumber = item.getJerseyNumber();
                    // read item.firstName
                    itemFirstName = item.getFirstName();
                    // read item.lastName
                    itemLastName = item.getLastName();
                    // read item.localizedFieldPositionAbbreviation
                    itemLocalizedFieldPositionAbbreviation = item.getLocalizedFieldPositionAbbreviation();
                    // read item.quickStat
                    itemQuickStat = item.getQuickStat();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                }


                // read item.firstName + ' ' + item.lastName
                itemFirstNameItemLastName = ((itemFirstName) + (' ')) + (itemLastName);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemJerseyNumber);
            // Shows the name joined earlier with a single space between first and last name; for
            // example, first "A" and last "B" give "A B".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemFirstNameItemLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemQuickStat);
            // The position abbreviation goes to the last text view, after the quick stat.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemLocalizedFieldPositionAbbreviation);
            // The content description is set on the card only for build SDK level 4 or higher.
            if(getBuildSdkInt() >= 4) {

                this.listItemContentCard.setContentDescription(itemAccessibilityText);
            }
        }
        // The listener is fixed for the binding's life, so it is set only after a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.listItemContentCard.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Player item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        // A null view model ignores the click, while the Player is passed even when null; sourceId
        // is not checked.
        if (vmJavaLangObjectNull) {

            vm.handleItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
