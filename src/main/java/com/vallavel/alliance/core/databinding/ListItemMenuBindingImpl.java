/*
 * Binds one MenuItem into a menu row and takes the text colour from an AllianceMenuViewModel. The
 * item drives the background colour, left padding by depth, icon, name, font, submenu indicator
 * and description. setConfigItem sets dirty bit 0x1, setConfigViewModel sets 0x2, and
 * invalidateAll sets 0x4. executeBindings uses mask 0x5 for item-driven views and 0x6 for the text
 * colour, so each variable refreshes only its own views, while 0x4 refreshes both and attaches the
 * click listener. A tap forwards the current item to the view model's handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the Listener interface so that the click wrapper built with id 1 can call back into
 * this binding.
 */
public class ListItemMenuBindingImpl extends ListItemMenuBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no includes and no views looked up by id, so mapBindings uses
     * binding tags only.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the outer row layout, 1 the inner layout that takes the depth padding,
        // 2 the icon, 3 the name text, and 4 the image shown for submenus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Starts the first full bind, which sets up the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches all three masks in executeBindings, so a full invalidate
                // rewrites every view and installs the listener.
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
        // Only BR.configItem and BR.configViewModel are accepted, and any other id returns false
        // without changing state.
        if (BR.configItem == variableId) {
            setConfigItem((com.vallavel.alliance.components.menu.MenuItem) variable);
        }
        else if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfigItem(@Nullable com.vallavel.alliance.components.menu.MenuItem ConfigItem) {
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            // Bit 0x1 selects only the item block. For example, setConfigItem alone gives 0x1: 0x1
            // & 0x5 is non-zero and 0x1 & 0x6 is zero, so the text colour is left as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }
    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            // Bit 0x2 selects only the text colour block, since 0x2 & 0x6 is non-zero and 0x2 &
            // 0x5 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside MenuItem does not rebind on its
        // own; the setter has to be called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter racing with this pass sets its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.menu.MenuItem configItem = mConfigItem;
        com.vallavel.alliance.components.menu.AllianceMenuViewModel configViewModel = mConfigViewModel;
        int configItemBackgroundColor = 0;
        int configItemDepth = 0;
        java.lang.String configItemIconIdentifier = null;
        int menuListHelperIconVisibilityStateConfigItem = 0;
        java.lang.String configItemDisplayName = null;
        boolean configItemIsInGroup = false;
        boolean configItemHasSubmenu = false;
        int configItemHasSubmenuViewVisibleViewGone = 0;
        boolean configItemIsSubmenuOpened = false;
        float configItemIsSubmenuOpenedFloat180fFloat0f = 0f;
        java.lang.String configItemAccessibilityText = null;
        int configViewModelTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, every value keeps its default: colour 0, depth 0, null icon
                // and text, and false flags. The submenu image is then GONE and not rotated.
                if (configItem != null) {
                    // read configItem.backgroundColor
                    configItemBackgroundColor = configItem.getBackgroundColor();
                    // read configItem.depth
                    configItemDepth = configItem.getDepth();
                    // read configItem.iconIdentifier
                    configItemIconIdentifier = configItem.getIconIdentifier();
                    // read configItem.displayName
                    configItemDisplayName = configItem.getDisplayName();
                    // read configItem.isInGroup
                    configItemIsInGroup = configItem.isInGroup();
                    // read configItem.hasSubmenu()
                    configItemHasSubmenu = configItem.hasSubmenu();
                    // read configItem.isSubmenuOpened
                    configItemIsSubmenuOpened = configItem.isSubmenuOpened();
                    // read configItem.accessibilityText
                    configItemAccessibilityText = configItem.getAccessibilityText();
                }


                // read MenuListHelper.iconVisibilityState(configItem)
                menuListHelperIconVisibilityStateConfigItem = com.vallavel.alliance.ui.util.listhelpers.MenuListHelper.iconVisibilityState(configItem);
                configItemHasSubmenuViewVisibleViewGone = ((configItemHasSubmenu) ? (View.VISIBLE) : (View.GONE));
                // An open submenu turns the image by 180 degrees, and a closed one sets it back to
                // 0.
                configItemIsSubmenuOpenedFloat180fFloat0f = ((configItemIsSubmenuOpened) ? (180f) : (0f));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model the colour stays 0, and that value is still passed to
                // setMenuTextColor.
                if (configViewModel != null) {
                    // read configViewModel.textColor
                    configViewModelTextColor = configViewModel.getTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuItemBackgroundColor(this.mboundView0, configItemBackgroundColor);
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setPaddingLeft(this.mboundView1, configItemDepth);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResource(this.mboundView2, configItemIconIdentifier);
            this.mboundView2.setVisibility(menuListHelperIconVisibilityStateConfigItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, configItemDisplayName);
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuFont(this.mboundView3, configItemIsInGroup);
            this.mboundView4.setVisibility(configItemHasSubmenuViewVisibleViewGone);
            // View.setRotation exists from API 11, so older platforms skip the rotation.
            if(getBuildSdkInt() >= 11) {

                this.mboundView4.setRotation(configItemIsSubmenuOpenedFloat180fFloat0f);
            }
            // The description is set only when getBuildSdkInt reports 4 or more.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(configItemAccessibilityText);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuTextColor(this.mboundView3, configViewModelTextColor);
        }
        // Attached only on a full invalidate; the listener fetches the current item and view model
        // when it is tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // configItem
        com.vallavel.alliance.components.menu.MenuItem configItem = mConfigItem;
        // configViewModel
        com.vallavel.alliance.components.menu.AllianceMenuViewModel configViewModel = mConfigViewModel;
        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;

        // Taps are ignored while no view model is set, and a null item is still forwarded when a
        // view model is present.
        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        if (configViewModelJavaLangObjectNull) {

            configViewModel.handleItemClick(configItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configItem
        flag 1 (0x2L): configViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
