/*
 * Concrete paging binding. It maps the layout's five views into an array, passes the progress bar,
 * tabs and pager to the base class, and keeps the root frame and the empty-state text view
 * private. Setting loading or empty stores the value, ORs in one dirty bit and schedules a rebind.
 * executeBindings then reads and clears the bits and updates only the visibilities whose inputs
 * changed. Bit 0x4 means a full refresh and is included in both masks checked there.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class FragmentPagingBindingImpl extends FragmentPagingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Tabs (slot 3) and pager (slot 4) are found by view ID; the progress bar (1) and the text
        // view (2) carry expressions and are found through the layout's own tags instead.
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.pager_with_tabs, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPagingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, progress bar 1, empty text 2, tabs 3, pager 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPagingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (com.vallavel.alliance.ui.views.widgets.AllianceViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        // Each view that carries an expression has its layout tag cleared after mapping;
        // setRootTag then links the root to this binding.
        this.indeterminateBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass so both visibilities are applied even if neither variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation refreshes
                // both views.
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
        // An unknown ID returns false; a non-Boolean value for a known ID fails the cast with
        // ClassCastException.
        if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.isEmpty == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Sets only the loading bit; the OR keeps bits that are already pending, so earlier
            // changes still apply.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's isLoading property before the rebind is queued.
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Sets only the empty bit (0x2), leaving the other pending bits as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmpty);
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
            // The snapshot is taken and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isEmpty = mIsEmpty;
        boolean isLoadingUnboxed = false;
        boolean isEmptyUnboxed = false;
        int isLoadingViewVisibleViewGone = 0;
        int isEmptyViewVisibleViewGone = 0;

        // 0x5 covers loading (0x1) or a full refresh (0x4). For example, after setIsLoading(null)
        // only 0x1 is set, null unboxes to false, and the bar becomes GONE while the text view is
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                isLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVisibleViewGone = ((isLoadingUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x6 covers empty (0x2) or a full refresh (0x4); true shows the text, while false or null
        // makes it GONE so it takes no space.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                isEmptyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                isEmptyViewVisibleViewGone = ((isEmptyUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.indeterminateBar.setVisibility(isLoadingViewVisibleViewGone);
        }
        // A view is touched only when its own input bit or the refresh bit is set.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(isEmptyViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
