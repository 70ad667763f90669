/*
 * Binds an Ad into two nested FrameLayouts: the outer one gets a background from the ad's colour
 * string, and the inner one is handed to DFPBindingAdapters with the ad itself. setItem stores the
 * ad, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits under
 * the lock, and because its only mask, 0x3, covers both the item bit and the full-pass bit 0x2,
 * any pass with a bit set reruns both updates. No click handling is wired up.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemAdBindingImpl extends ListItemAdBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ListItemAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 2 views: index 0 the root FrameLayout, index 1 the inner FrameLayout that receives
        // the ad.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the dirty field with 0x2, so the first pass runs
        // with whatever item is set by then, possibly none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the item id is recognised; any other id returns false, and a wrongly typed object
        // makes the cast throw.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.ui.views.ads.Ad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.ui.views.ads.Ad Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setItem during binding still
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.ui.views.ads.Ad item = mItem;
        java.lang.String itemBgColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without an item the colour string stays null, and both adapters are still
                // called, with a null colour and a null ad.
                if (item != null) {
                    // read item.bgColor
                    itemBgColor = item.getBgColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.mboundView0, itemBgColor);
            com.vallavel.alliance.ui.views.ads.dfp.DFPBindingAdapters.setDfpAdForList(this.mboundView1, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
