/*
 * Drives a header row. A LinearLayout root and one TextView are looked up once; setItem records
 * the value and marks it dirty; executeBindings later copies text and colour keys onto the views.
 * A Header model supplies text, a text colour key and a background colour key, any other non-null
 * value is shown through toString, and null clears the text. Every method shares the dirty-flag
 * long and touches it only under the instance lock.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemHeaderBindingImpl extends ListItemHeaderBinding {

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
    private final android.widget.TextView mboundView1;

    public ListItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any item is set, so the views are first bound with a
        // null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it instead of OR-ing drops a pending
                // 0x1, which does no harm because the 0x3 mask in executeBindings treats both bits
                // alike.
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
        // Only the item variable id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.item == variableId) {
            setItem((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable java.lang.Object Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting bit 0x1 under the lock pairs with the snapshot-and-clear in executeBindings,
            // so a change made while bindings run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a field count of 0), so every
        // field-change callback reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and then cleared. For example, pending flags 0x3 become
            // the local value 0x3 and the field becomes 0, so a setItem call made during the view
            // update schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object item = mItem;
        java.lang.String itemText = null;
        java.lang.String itemTextColorKey = null;
        java.lang.String itemBackgroundColorKey = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read item instanceof Header
                if (item instanceof com.vallavel.alliance.data.models.extras.Header) {
                    // A Header provides all three strings. A non-Header value falls to toString
                    // with both colour keys left null, and a null item leaves all three null.
                    com.vallavel.alliance.data.models.extras.Header itemHeader = (com.vallavel.alliance.data.models.extras.Header) item;
                    // read ((Header) item).text
                    itemText = itemHeader.getText();
                    // read ((Header) item).textColorKey
                    itemTextColorKey = itemHeader.getTextColorKey();
                    // read ((Header) item).backgroundColorKey
                    itemBackgroundColorKey = itemHeader.getBackgroundColorKey();
                }
                else if (item != null) {
                    // read String.valueOf(item)
                    itemText = item.toString();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.mboundView0, itemBackgroundColorKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemText);
            // Example: setItem("Offers") yields text "Offers" and null colour keys. The background
            // setter above still receives null, but this guarded call is skipped, so the TextView
            // keeps whatever text colour it already had.
            if ((itemTextColorKey) != (null)) {

                com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView1, itemTextColorKey);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
