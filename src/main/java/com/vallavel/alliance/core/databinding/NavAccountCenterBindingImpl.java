/*
 * Renders the account center header from an AccountCenterViewModel. setVm stores the model and
 * sets bit 0x10, then executeBindings reads the model's state and design. It pushes the title, two
 * text lines, backgrounds, and the login area's padding, line limit and visibility into six views.
 * Four LiveData values in the state, firstLine, secondLine, showMenu and showAuth, are registered
 * in observer slots 0 to 3. A change to one of them arrives in onFieldChange, sets its own bit and
 * triggers a rebind that touches only the views that depend on it. A click on the login area calls
 * handleAccountClick on the view model with the root view's context.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class NavAccountCenterBindingImpl extends NavAccountCenterBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only account_center_menu is found by id, into slot 6. The other six views are found by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_center_menu, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NavAccountCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: 0 to 5 hold the tagged views and 6 holds the menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavAccountCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are the four LiveData observer slots that
        // updateLiveDataRegistration fills in executeBindings.
        super(bindingComponent, root, 4
            , (com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initializer with 0x20, the initial-pass bit, which meets
        // every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is waiting, including a bit set by a LiveData update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and an object of the wrong type for vm fails in the cast.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 meets every mask. A new view model therefore rebinds all views and re-registers all
     * four LiveData slots against its state.
     */
    public void setVm(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings.
        // Returning true from a handler makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStateFirstLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStateSecondLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmStateShowMenu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmStateShowAuth((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStateFirstLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateFirstLine, int fieldId) {
        // Only BR._all counts. LiveData updates arrive with that id, so each new value sets bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStateSecondLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateSecondLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * showMenu sets 0x4, which drives both the login area's padding and the first line's maximum
     * line count.
     */
    private boolean onChangeVmStateShowMenu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStateShowMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * showAuth sets 0x8, which only changes the login area's visibility.
     */
    private boolean onChangeVmStateShowAuth(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStateShowAuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so LiveData updates during this
            // pass set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        com.vallavel.alliance.components.accountcenter.AccountCenterState vmState = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterVisuals vmDesign = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateFirstLine = null;
        java.lang.String vmStateFirstLineGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateSecondLine = null;
        java.lang.String vmStateSecondLineGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStateShowMenu = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmStateShowMenuGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStateShowAuth = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmStateShowAuthGetValue = false;
        int vmStateShowAuthViewVisibleViewGone = 0;
        java.lang.String vmStateTitleFirstVmStateTitleSecond = null;
        java.lang.String vmDesignBackgroundUrl = null;
        android.graphics.drawable.Drawable vmDesignBackgroundColor = null;
        android.graphics.drawable.Drawable vmDesignLoginBackground = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // State and design are read on every pass because each block below starts from
                // them. A null vm leaves both null.
                if (vm != null) {
                    // read vm.state
                    vmState = vm.getState();
                    // read vm.design
                    vmDesign = vm.getDesign();
                }
            // The title and design are read only when vm or the initial pass is dirty. They come
            // from plain getters that are not observed, so later changes inside them appear only
            // after setVm or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vmState != null) {
                        // read vm.state.titleFirst + vm.state.titleSecond
                        vmStateTitleFirstVmStateTitleSecond = (vmState.getTitleFirst()) + (vmState.getTitleSecond());
                    }
                    if (vmDesign != null) {
                        // read vm.design.backgroundUrl
                        vmDesignBackgroundUrl = vmDesign.getBackgroundUrl();
                        // read vm.design.backgroundColor
                        vmDesignBackgroundColor = vmDesign.getBackgroundColor();
                        // read vm.design.loginBackground
                        vmDesignLoginBackground = vmDesign.getLoginBackground();
                    }
            }
            // Example: a new firstLine value sets 0x1. 0x1 & 0x31 is nonzero but 0x1 & 0x30 is
            // zero, so only this block and the mboundView4 text update run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vmState != null) {
                        // read vm.state.firstLine
                        vmStateFirstLine = vmState.getFirstLine();
                    }
                    // Registering on every pass keeps slot 0 pointed at the current LiveData,
                    // which may be a new one after setVm. When the state is null the slot is
                    // cleared and the text becomes null.
                    updateLiveDataRegistration(0, vmStateFirstLine);


                    if (vmStateFirstLine != null) {
                        // read vm.state.firstLine.getValue()
                        vmStateFirstLineGetValue = vmStateFirstLine.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vmState != null) {
                        // read vm.state.secondLine
                        vmStateSecondLine = vmState.getSecondLine();
                    }
                    updateLiveDataRegistration(1, vmStateSecondLine);


                    if (vmStateSecondLine != null) {
                        // read vm.state.secondLine.getValue()
                        vmStateSecondLineGetValue = vmStateSecondLine.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vmState != null) {
                        // read vm.state.showMenu
                        vmStateShowMenu = vmState.getShowMenu();
                    }
                    updateLiveDataRegistration(2, vmStateShowMenu);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.state.showMenu.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStateShowMenuGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((vmStateShowMenu) != (null)) ? (vmStateShowMenu.getValue()) : (null));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vmState != null) {
                        // read vm.state.showAuth
                        vmStateShowAuth = vmState.getShowAuth();
                    }
                    updateLiveDataRegistration(3, vmStateShowAuth);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.state.showAuth.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStateShowAuthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((vmStateShowAuth) != (null)) ? (vmStateShowAuth.getValue()) : (null));
                    // A false value hides the login area with GONE, so it takes no layout space.
                    vmStateShowAuthViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxVmStateShowAuthGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, vmDesignBackgroundColor);
            // The background image for mboundView1 is loaded from a URL, while mboundView0 and
            // mboundView3 take drawables straight from the design.
            com.vallavel.alliance.components.accountcenter.AccountCenterBindingAdapters.setBackground(this.mboundView1, vmDesignBackgroundUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmStateTitleFirstVmStateTitleSecond);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, vmDesignLoginBackground);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            com.vallavel.alliance.components.accountcenter.AccountCenterBindingAdapters.setLoginPadding(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVmStateShowMenuGetValue);
            com.vallavel.alliance.components.accountcenter.AccountCenterBindingAdapters.setMaxLines(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxVmStateShowMenuGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(vmStateShowAuthViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmStateFirstLineGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmStateSecondLineGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // A null vm ignores the click. Otherwise the root view's context is handed to
        // handleAccountClick.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.handleAccountClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmStateFirstLine
        flag 1 (0x2L): vmStateSecondLine
        flag 2 (0x4L): vmStateShowMenu
        flag 3 (0x8L): vmStateShowAuth
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
