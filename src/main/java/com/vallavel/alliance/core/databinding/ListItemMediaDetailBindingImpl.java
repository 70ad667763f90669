/*
 * Binds a Media item to a content card row: an image, a "now playing" label, a title and a
 * duration. A tap on the card is forwarded to a ContentViewModel. setItem sets dirty bit 0x1,
 * setVm sets 0x2, and invalidateAll sets 0x4; each one requests a rebind. executeBindings
 * snapshots and clears those bits, computes the texts through MediaListHelper only when the item
 * or a full invalidate is pending, and attaches the click listener only on a full invalidate. The
 * view model is never read during binding, only when the card is tapped.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the Listener interface so that the click wrapper created with id 1 in the constructor
 * can call back into this binding.
 */
public class ListItemMediaDetailBindingImpl extends ListItemMediaDetailBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id, so
     * mapBindings relies on binding tags alone.
     */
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemMediaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the content card at the root, 1 is the image, and 2 to 4 are the label,
        // title and duration text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemMediaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 1 (the image) and slot 0 (the card) up as the public views, so those two are
        // reached through fields of the superclass.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches both the 0x5 data mask and the 0x4 listener mask, so a
                // full invalidate refreshes every view.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // BR.item and BR.vm are the only accepted ids, and any other id returns false. A value of
        // the wrong class throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Media) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Media Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings. A call to setVm alone
            // therefore leads to a pass that changes no view and only clears the bit, because the
            // new model is read at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter called during this pass keep its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Media item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String mediaListHelperGetNowPlayingLabelItem = null;
        boolean mediaListHelperShouldShowNowPlayingItem = false;
        int mediaListHelperShouldShowNowPlayingItemViewVisibleViewGone = 0;
        java.lang.String mediaListHelperGetFormattedDurationItem = null;
        java.lang.String mediaListHelperGetDetailAccessibilityTextItem = null;

        // Mask 0x5 is the item bit or the full-invalidate bit. For example, setItem followed by
        // setVm gives 0x3, and 0x3 & 0x5 = 0x1, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the image URL and title null, which clears those views.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read MediaListHelper.getNowPlayingLabel(item)
                mediaListHelperGetNowPlayingLabelItem = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getNowPlayingLabel(item);
                // read MediaListHelper.shouldShowNowPlaying(item)
                mediaListHelperShouldShowNowPlayingItem = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.shouldShowNowPlaying(item);
                // GONE hides the label and also frees its layout space, whereas INVISIBLE would
                // keep that space.
                mediaListHelperShouldShowNowPlayingItemViewVisibleViewGone = ((mediaListHelperShouldShowNowPlayingItem) ? (View.VISIBLE) : (View.GONE));
                // read MediaListHelper.getFormattedDuration(item)
                mediaListHelperGetFormattedDurationItem = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getFormattedDuration(item);
                // read MediaListHelper.getDetailAccessibilityText(item)
                mediaListHelperGetDetailAccessibilityTextItem = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getDetailAccessibilityText(item);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mediaListHelperGetNowPlayingLabelItem);
            this.mboundView2.setVisibility(mediaListHelperShouldShowNowPlayingItemViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mediaListHelperGetFormattedDurationItem);
            // The description is applied only when getBuildSdkInt returns 4 or more.
            if(getBuildSdkInt() >= 4) {

                this.listItemContentCard.setContentDescription(mediaListHelperGetDetailAccessibilityTextItem);
            }
        }
        // The listener is set only on a full invalidate, and it looks up mVm and mItem when the
        // tap happens.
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
        com.vallavel.alliance.data.models.content.Media item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // With no view model the tap is ignored. A null item is still passed on to handleItemClick
        // when a view model is present.
        vmJavaLangObjectNull = (vm) != (null);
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
