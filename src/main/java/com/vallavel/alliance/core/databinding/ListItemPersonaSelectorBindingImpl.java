/*
 * Fills one persona selector row from a PersonaItem. The setters set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits under the lock, reads the item once, and
 * derives three visibility values from isChooser and isSelected. It then writes the background
 * color, logo, visibilities, label and accessibility text into six views. The root's click
 * listener is attached on the first pass after invalidateAll and forwards each click to the view
 * model's handleItemClick with the current item. Only the item bit or a full invalidation changes
 * any view.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemPersonaSelectorBindingImpl extends ListItemPersonaSelectorBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    /**
     * Frame behind the logo; receives the item's background color string.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    /**
     * Image shown in place of the logo when the item is a chooser.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Selection marker: INVISIBLE rather than GONE when unselected, so it keeps its space in the
     * layout.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemPersonaSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views by index: 0 the root, 1 the frame, 2 the logo, 3 the
        // chooser image, 4 the marker, 5 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemPersonaSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's tag once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root so later lookups on that view return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Starts with only bit 0x4, so the first pass fills every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x4 is covered by both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // True for the configItem and configViewModel ids, false for any other id; a value of
        // another type fails its cast.
        if (BR.configItem == variableId) {
            setConfigItem((com.vallavel.alliance.components.persona.PersonaItem) variable);
        }
        else if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.persona.PersonaSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfigItem(@Nullable com.vallavel.alliance.components.persona.PersonaItem ConfigItem) {
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            // Bit 0x1 reruns the item reads and every view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }
    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.persona.PersonaSelectorViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither mask below, so the pass it schedules changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets under the lock; bits set by setters during the pass survive to
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.persona.PersonaItem configItem = mConfigItem;
        com.vallavel.alliance.components.persona.PersonaSelectorViewModel configViewModel = mConfigViewModel;
        java.lang.String configItemBackgroundColor = null;
        java.lang.String configItemLogo = null;
        boolean configItemIsChooser = false;
        int configItemIsChooserViewGoneViewVisible = 0;
        int configItemIsChooserViewVisibleViewGone = 0;
        boolean configItemIsSelected = false;
        int configItemIsSelectedViewVisibleViewInvisible = 0;
        java.lang.String configItemMenuLabel = null;
        java.lang.String configItemAccessibilityText = null;

        // Runs when the item bit 0x1 or the full-invalidation bit 0x4 is set, which together form
        // mask 0x5.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the defaults hold: both booleans are false and every string is
                // null.
                if (configItem != null) {
                    // read configItem.backgroundColor
                    configItemBackgroundColor = configItem.getBackgroundColor();
                    // read configItem.logo
                    configItemLogo = configItem.getLogo();
                    // read configItem.isChooser
                    configItemIsChooser = configItem.isChooser();
                    // read configItem.isSelected
                    configItemIsSelected = configItem.isSelected();
                    // read configItem.menuLabel
                    configItemMenuLabel = configItem.getMenuLabel();
                    // read configItem.accessibilityText
                    configItemAccessibilityText = configItem.getAccessibilityText();
                }
                // The logo and the chooser image are exclusive: isChooser true hides the logo with
                // GONE and shows the other image, and false does the reverse.
                configItemIsChooserViewGoneViewVisible = ((configItemIsChooser) ? (View.GONE) : (View.VISIBLE));
                configItemIsChooserViewVisibleViewGone = ((configItemIsChooser) ? (View.VISIBLE) : (View.GONE));
                // For example, isChooser false and isSelected true give logo VISIBLE, chooser
                // image GONE and marker VISIBLE; a null item gives VISIBLE, GONE and INVISIBLE.
                configItemIsSelectedViewVisibleViewInvisible = ((configItemIsSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBackgroundColor(this.mboundView1, configItemBackgroundColor);
            // The logo URL is loaded whatever isChooser is; only the visibility set next decides
            // whether the logo shows.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView2, configItemLogo);
            this.mboundView2.setVisibility(configItemIsChooserViewGoneViewVisible);
            this.mboundView3.setVisibility(configItemIsChooserViewVisibleViewGone);
            this.mboundView4.setVisibility(configItemIsSelectedViewVisibleViewInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, configItemMenuLabel);
            // Accessibility text is set on the root only for build SDK level 4 or higher.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(configItemAccessibilityText);
            }
        }
        // The listener never changes, so it is attached only after a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // configItem
        com.vallavel.alliance.components.persona.PersonaItem configItem = mConfigItem;
        // configViewModel
        com.vallavel.alliance.components.persona.PersonaSelectorViewModel configViewModel = mConfigViewModel;
        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;

        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        // A null view model drops the click, while the item is passed on even when null; sourceId
        // is not checked because the only callback uses id 1.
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
