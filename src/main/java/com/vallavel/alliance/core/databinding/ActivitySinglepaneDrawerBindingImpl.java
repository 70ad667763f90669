/*
 * Ties the drawer layout to its two included bindings, the action bar and the navigation
 * component. It has no variables of its own, but it keeps them in step: invalidating, reporting
 * pending work, passing on the lifecycle owner and executing bindings all reach both children. A
 * child reporting BR._all sets that child's bit in mDirtyFlags, and the next pass runs the
 * children's own bindings.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ActivitySinglepaneDrawerBindingImpl extends ActivitySinglepaneDrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six-slot include table lines up with the six-slot bindings array. Inside the view at
        // slot 0, the navigation include fills slot 3; inside the LinearLayout at slot 1, the
        // actionbar include fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"vw_navigation_component"},
            new int[] {3},
            new int[] {com.vallavel.alliance.core.R.layout.vw_navigation_component});
        sIncludes.setIncludes(1, 
            new String[] {"actionbar"},
            new int[] {2},
            new int[] {com.vallavel.alliance.core.R.layout.actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the root container and the bottom navigation are found by id, in slots 4 and 5.
        sViewsWithIds.put(R.id.root_container, 4);
        sViewsWithIds.put(R.id.main_bottom_nav, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySinglepaneDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySinglepaneDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, which lets each child binding be watched as a field whose
        // changes reach onFieldChange with id 0 or 1.
        super(bindingComponent, root, 2
            , (com.vallavel.alliance.ui.views.widgets.AllianceLeftDrawerLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (com.vallavel.alliance.core.databinding.ActionbarBinding) bindings[2]
            , (com.vallavel.alliance.core.databinding.VwNavigationComponentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.drawerLayout.setTag(null);
        // Registers the included binding as a child of this one, before the constructor's
        // invalidateAll touches it.
        setContainedBinding(this.mainToolbar);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.navigationComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own invalidate-all bit. Both children are invalidated as
                // well, so their views refresh even though this layout binds nothing itself.
                mDirtyFlags = 0x4L;
        }
        mainToolbar.invalidateAll();
        navigationComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either child has unapplied changes.
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        if (navigationComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected; children must be set
        // directly.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both children so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mainToolbar.setLifecycleOwner(lifecycleOwner);
        navigationComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the order of the two children. Any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainToolbar((com.vallavel.alliance.core.databinding.ActionbarBinding) object, fieldId);
            case 1 :
                return onChangeNavigationComponent((com.vallavel.alliance.core.databinding.VwNavigationComponentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainToolbar(com.vallavel.alliance.core.databinding.ActionbarBinding MainToolbar, int fieldId) {
        // Only a whole-binding change (BR._all) from the toolbar marks bit 0x1. Changes to a
        // single property are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationComponent(com.vallavel.alliance.core.databinding.VwNavigationComponentBinding NavigationComponent, int fieldId) {
        // Same rule for the navigation component, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copied flags are not tested. Both children run on every pass whatever bit was
            // set.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run in turn, toolbar first, so nested views update within
        // the same pass.
        executeBindingsOn(mainToolbar);
        executeBindingsOn(navigationComponent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainToolbar
        flag 1 (0x2L): navigationComponent
        flag 2 (0x4L): null
    flag mapping end*/
}
