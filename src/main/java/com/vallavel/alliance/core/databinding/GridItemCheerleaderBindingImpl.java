/*
 * Binds a grid card to a Person and a ContentViewModel. The person supplies the image URL, the
 * full name, and a button-trait content description for the card. The view model's component
 * supplies the name text color. Setters set dirty bits (0x1 item, 0x2 vm) and request a rebind,
 * invalidateAll sets 0x4, and executeBindings applies only the blocks whose masks match. A tap on
 * the card calls vm.handleItemClick with the current item.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the card's single listener can call back into this
 * binding.
 */
public class GridItemCheerleaderBindingImpl extends GridItemCheerleaderBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone; every view this binding needs is found during mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final OnClickListener mCallback32;

    /**
     * Pending-update bits. The constructor's invalidateAll replaces the all-ones start value with
     * 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GridItemCheerleaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the CardView root, 1 the image, 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GridItemCheerleaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // Clears the mapping tags of the bound views before the root is tagged with this binding.
        this.listItemArticleImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, which also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x6 masks and exactly matches the listener block,
                // so a full refresh runs every block.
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
     * Returns false for any id other than item and vm.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Person) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 rebuilds the image, name and content description and leaves the name color as it is.
     */
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Person Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 rebuilds only the name color. The click handler reads mVm at tap time, so it needs
     * no rebind.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock, then all values are computed, then they are
     * applied per mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Person item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String vmAllianceColorGetColorListVmComponentNameTextColorStyle_config_primary_color = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAccessibilityText = null;
        java.lang.String itemAccessibilityTextTraitedLabel = null;
        java.lang.String itemFullName = null;
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;

        // 0x5 means item or full refresh. A null item leaves the URL, name and accessibility text
        // null, and getTraitedLabel is still called with the null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.fullName
                    itemFullName = item.getFullName();
                }


                // read com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(item.accessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON)
                itemAccessibilityTextTraitedLabel = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON);
        }
        // 0x6 means vm or full refresh. With a null vm, getColorList receives a null component
        // along with the two key strings.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.component
                    vmComponent = vm.getComponent();
                }


                // read com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorList(vm.component, "name_text_color", "style_config.primary_color")
                vmAllianceColorGetColorListVmComponentNameTextColorStyle_config_primary_color = com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorList(vmComponent, "name_text_color", "style_config.primary_color");
        }
        // Example: setItem alone gives flags 0x1. 0x1 & 0x5 is non-zero, so the image, name and
        // description update, while 0x1 & 0x4 and 0x1 & 0x6 are zero and those blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFullName);
            if(android.os.Build.VERSION.SDK_INT >= 4) {
                this.mboundView0.setContentDescription(itemAccessibilityTextTraitedLabel);
        }
        }
        // The listener is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView2, vmAllianceColorGetColorListVmComponentNameTextColorStyle_config_primary_color);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.content.Person item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;



        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // Both vm and item are read at tap time, but only vm is checked, so a null item is passed
        // on to handleItemClick.
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
        }
    }
}
