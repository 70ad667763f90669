/*
 * Shows a menu tree item as an icon and a label inside a LinearLayout row, styles the row
 * background from the view model's design, and sends taps to the view model. Setters store their
 * value, OR a dirty bit (0x1 item, 0x2 view model) and request a rebind. executeBindings takes and
 * clears the bits under the instance lock and reruns only the view updates tied to those bits,
 * with 0x4 marking a full pass that also attaches the click listener. The single listener made in
 * the constructor calls back into _internalCallbackOnClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemAccountCenterMenuBindingImpl extends ListItemAccountCenterMenuBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemAccountCenterMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 3 views: index 0 the root LinearLayout, 1 the icon ImageView, 2 the label TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAccountCenterMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of the dirty field with 0x4 so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone hits every mask below: 0x4 & 0x5, 0x4 & 0x6 and 0x4 & 0x4 are all
                // non-zero.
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
        // An id this row doesn't declare returns false and changes nothing; an object of the wrong
        // type makes the cast throw.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.configuration.MenuTreeItem) variable);
        }
        else if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.configuration.MenuTreeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            // Bit 0x2 feeds the background mask 0x6, so a new view model restyles the row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item or the view model's design
        // don't trigger a rebind on their own; only setter calls do.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps bits set by concurrent
            // setters for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.configuration.MenuTreeItem item = mItem;
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel configViewModel = mConfigViewModel;
        java.lang.String itemIconIdentifier = null;
        java.lang.String itemDisplayName = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterVisuals configViewModelDesign = null;
        android.graphics.drawable.Drawable configViewModelDesignMiniMenuItemBackgroundShape = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.iconIdentifier
                    itemIconIdentifier = item.getIconIdentifier();
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                }
        }
        // Worked case: after only setConfigViewModel, dirty is 0x2, so 0x2 & 0x6 rebinds the
        // background, while 0x2 & 0x5 and 0x2 & 0x4 are zero, leaving icon, label and listener
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (configViewModel != null) {
                    // read configViewModel.design
                    configViewModelDesign = configViewModel.getDesign();
                }


                // A null view model or null design leaves the shape null, and null is what reaches
                // setBackground.
                if (configViewModelDesign != null) {
                    // read configViewModel.design.miniMenuItemBackgroundShape
                    configViewModelDesignMiniMenuItemBackgroundShape = configViewModelDesign.getMiniMenuItemBackgroundShape();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, configViewModelDesignMiniMenuItemBackgroundShape);
        }
        // The icon is resolved from the item's icon identifier string; with no item, both it and
        // the label are null.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResource(this.mboundView1, itemIconIdentifier);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayName);
            if(getBuildSdkInt() >= 4) {

                // The display name doubles as the row's content description.
                this.mboundView0.setContentDescription(itemDisplayName);
            }
        }
        // 0x4 comes only from invalidateAll, so the listener is set on full invalidations, not on
        // each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.configuration.MenuTreeItem item = mItem;
        // configViewModel
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel configViewModel = mConfigViewModel;
        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;

        // Taps are ignored until a view model is set; the item is read at tap time and may be
        // null.
        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        if (configViewModelJavaLangObjectNull) {

            configViewModel.handleMenuItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): configViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
