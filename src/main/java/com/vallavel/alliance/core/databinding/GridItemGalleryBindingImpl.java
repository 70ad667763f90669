/*
 * Binds a gallery grid tile to a Photo and a ContentViewModel. The photo's image URL goes to the
 * square image view, and its accessibility text, labelled as a button, becomes the tile's content
 * description. The view model is used only when the tile is tapped, to call handleItemClick with
 * the current photo. The bits here are 0x1 vm, 0x2 item and 0x4 full refresh, so the vm bit is the
 * low one, unlike in the cheerleader and audio bindings.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the tile's listener calls back into this binding.
 */
public class GridItemGalleryBindingImpl extends GridItemGalleryBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    private final OnClickListener mCallback1;

    /**
     * Pending-update bits. invalidateAll in the constructor sets them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GridItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the FrameLayout tile root and 1 is the SquareImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GridItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.SquareImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, which installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than vm and item.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no block in executeBindings tests: 0x1 & 0x6 and 0x1 & 0x4 are both
     * zero. The pass changes no view, and a new vm takes effect through mVm being read on tap.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies in the 0x6 mask, so the image and content description are rebuilt.
     */
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Photo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, then computes and applies the item values
     * under one mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        com.vallavel.alliance.data.models.content.Photo item = mItem;
        java.lang.String itemAccessibilityText = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAccessibilityTextTraitedLabel = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the URL and text null, and getTraitedLabel is still called
                // with null.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                }


                // read com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(item.accessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON)
                itemAccessibilityTextTraitedLabel = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The URL string is handed to setImageViewResource as it is, null included.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.listItemArticleImage, itemImageUrl);

            if(android.os.Build.VERSION.SDK_INT >= 4) {
                this.listItemContentCard.setContentDescription(itemAccessibilityTextTraitedLabel);
            }
        }
        // The listener is installed only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemContentCard.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // item
        com.vallavel.alliance.data.models.content.Photo item = mItem;
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;



        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // vm and item are read at tap time, but only vm is null-checked, so a null item can reach
        // handleItemClick.
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
        }
    }
}
