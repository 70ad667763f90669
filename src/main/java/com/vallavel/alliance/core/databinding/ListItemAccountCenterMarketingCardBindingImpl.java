/*
 * Fills a MarketingCardLayout row from a marketing card and its group, and routes taps on the row
 * to the account-center view model. Each setter stores its value, ORs a dirty bit (0x1 item, 0x2
 * group, 0x4 view model) and requests a rebind. executeBindings later takes and clears the bits
 * under the instance lock and refreshes only the views whose inputs changed, with bit 0x8 marking
 * a full pass that also attaches the click listener. The one listener built in the constructor
 * calls back into _internalCallbackOnClick, which reads the fields at tap time.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemAccountCenterMarketingCardBindingImpl extends ListItemAccountCenterMarketingCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings collects just the tagged views
        // of this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemAccountCenterMarketingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 2 views: index 0 is the root MarketingCardLayout, index 1 the image view passed up
        // as listItemArticleImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemAccountCenterMarketingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.listItemArticleImage.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of the dirty field with 0x8, so the first pending pass
        // binds every view and attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass: 0x8 & 0x9, 0x8 & 0xa and 0x8 & 0x8 are all
                // non-zero, so image, card, description, group and listener are all rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR variable id to its typed setter; a wrongly typed object makes the cast throw
        // ClassCastException, and unknown ids return false without side effects.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCard) variable);
        }
        else if (BR.group == variableId) {
            setGroup((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change can't be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setGroup(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in none of the masks tested by executeBindings, so a new view model
            // redraws nothing; it only takes effect when a tap reads mViewModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (the local field count is 0), so no field change can trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting then zeroing under the lock means setters called while views are being
            // updated leave fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        com.vallavel.alliance.data.models.content.MarketingCardGroup group = mGroup;
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel viewModel = mViewModel;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAccessibilityText = null;

        // 0x9 means item or full pass; a null item leaves the URL and description null, and those
        // nulls are still pushed to the views.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl);
            this.mboundView0.setMarketingCard(item);
            if(getBuildSdkInt() >= 4) {

                // The row's content description comes from the card's accessibility text, and is
                // null when there is no card.
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        // 0xa means group or full pass, so a group change alone skips the image and text work
        // above.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView0.setMarketingCardGroup(group);
        }
        // 0x8 comes only from invalidateAll, so the listener is reattached only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        // group
        com.vallavel.alliance.data.models.content.MarketingCardGroup group = mGroup;
        // viewModel
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap with no view model does nothing; otherwise the card and group as they are at tap
        // time, either possibly null, are passed on with the root view's context.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.handleMarketingCardClick(getRoot().getContext(), item, group);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): group
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
