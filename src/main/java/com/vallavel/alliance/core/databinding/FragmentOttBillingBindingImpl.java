/*
 * Concrete binding for the billing layout that resolves and holds views. The root is found by its
 * binding tag and the other thirteen views by their ids, following the slot numbers in
 * sViewsWithIds. No view depends on a variable, so executeBindings only clears the dirty flags,
 * after which hasPendingBindings reports false.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class FragmentOttBillingBindingImpl extends FragmentOttBillingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to one array slot; for example, indeterminate_bar maps to slot 3, which the
        // constructor casts to ProgressBar for indeterminateBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_billing_processing, 1);
        sViewsWithIds.put(R.id.subscription_billing_header, 2);
        sViewsWithIds.put(R.id.indeterminate_bar, 3);
        sViewsWithIds.put(R.id.subscription_billing_wait_text, 4);
        sViewsWithIds.put(R.id.subscription_billing_error, 5);
        sViewsWithIds.put(R.id.subscription_billing_error_header, 6);
        sViewsWithIds.put(R.id.subscription_billing_error_description, 7);
        sViewsWithIds.put(R.id.subscription_billing_error_status_code_desc, 8);
        sViewsWithIds.put(R.id.subscription_status_code, 9);
        sViewsWithIds.put(R.id.subscription_billing_error_cust_id, 10);
        sViewsWithIds.put(R.id.subscription_customer_id, 11);
        sViewsWithIds.put(R.id.subscription_handshake_retry, 12);
        sViewsWithIds.put(R.id.subscription_handshake_contact, 13);
    }

    public FragmentOttBillingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOttBillingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the second parameter, indeterminateBar, takes
        // slot 3, and the third, subscriptionBillingError, takes slot 5.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Only the root carried a binding tag; every other view was found by id.
        this.billingBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x2, the full-refresh bit; 0x1 is the
                // component bit.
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
        // Only BR.component is accepted; any other id returns false.
        if (BR.component == variableId) {
            setComponent((com.vallavel.alliance.data.models.configuration.Component) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComponent(@Nullable com.vallavel.alliance.data.models.configuration.Component Component) {
        this.mComponent = Component;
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
        // Taking and zeroing the flags under the lock is what lets hasPendingBindings return false
        // after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): component
        flag 1 (0x2L): null
    flag mapping end*/
}
