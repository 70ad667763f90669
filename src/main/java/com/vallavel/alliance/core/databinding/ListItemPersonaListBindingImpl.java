/*
 * Fills one Persona row from its item. setItem and setVm store a value, set a bit in mDirtyFlags
 * under the lock and request a rebind. executeBindings later copies and clears those bits, reads
 * the Persona's getters once, and writes the logo background color, logo URL, display name and
 * root content description. The root's click listener is attached on the first pass after
 * invalidateAll and sends each click through _internalCallbackOnClick to the view model's
 * handleItemClick with the current Persona. No view depends on the view model, so setting only it
 * schedules a pass that rewrites nothing.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemPersonaListBindingImpl extends ListItemPersonaListBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
     * Logo view: gets the background color drawable and then the image URL.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings returns the layout's 3 views by index: 0 the LinearLayout root, 1 the logo, 2
     * the name text.
     */
    public ListItemPersonaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemPersonaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's tag once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Leaves only the constant bit 0x4 set, which is enough for the first executeBindings to
        // fill the item views and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone falls inside both masks in executeBindings,
                // so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, that is, until executeBindings has consumed them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the item and vm ids; a value of the wrong type for either id fails
        // its cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.configuration.Persona) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.configuration.Persona Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every Persona getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so this only schedules a pass;
            // clicks read mVm directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so no change event is
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during the pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.configuration.Persona item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemLogoUrl = null;
        int itemLogoBackgroundColor = 0;
        java.lang.String itemDisplayName = null;

        // Mask 0x5 is the item bit 0x1 plus the constant bit 0x4; for example, flags 0x2 (vm only)
        // skip both item blocks and leave the views untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the defaults remain, so a null URL, color 0 and a null name are
                // written below.
                if (item != null) {
                    // read item.logoUrl
                    itemLogoUrl = item.getLogoUrl();
                    // read item.logoBackgroundColor
                    itemLogoBackgroundColor = item.getLogoBackgroundColor();
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(itemLogoBackgroundColor));
            // The background color is applied before the image URL is loaded into the same view.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemLogoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayName);
            // The root's content description is set only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(itemDisplayName);
            }
        }
        // The listener object never changes, so it is attached only after a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.configuration.Persona item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        // A null view model drops the click, while a null item is still passed to handleItemClick;
        // sourceId is not checked.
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
