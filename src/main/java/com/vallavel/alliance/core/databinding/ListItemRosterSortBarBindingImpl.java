/*
 * Binds the roster sort bar, which has three TextViews for jersey number, name and position. Each
 * shows item.getSortTextDisplay(key) as its text and item.getSortTextDescription(key) as its
 * content description, and a click calls item.sortAndRecomputeResultList with the same key. The
 * key "jersey_number" goes with view 1 and callback 1, "name" with view 2 and callback 2, and
 * "position" with view 3 and callback 3. All three listeners share one dispatcher, which picks the
 * key by source id. mDirtyFlags works as in the other rows: 0x1 marks a new item, 0x2 a full
 * refresh, and executeBindings consumes both under the lock.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemRosterSortBarBindingImpl extends ListItemRosterSortBarBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ListItemRosterSortBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views. Index 0 is the root LinearLayout, which gets no text and
        // no listener.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemRosterSortBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Tags are cleared once each view is captured, since they only serve to locate views.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        // The first full bind is requested only after every view and listener field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any pending item bit. The texts still refresh because they
                // test 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Only BR.item is accepted. A value that is not a RosterSortBar throws
            // ClassCastException here.
            setItem((com.vallavel.alliance.components.roster.RosterSortBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.components.roster.RosterSortBar Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending 0x2 while marking the item as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The property change notification fires first, then a rebind is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and reset atomically, so changes made during this pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
        java.lang.String itemSortTextDisplayJerseyNumber = null;
        java.lang.String itemSortTextDescriptionJerseyNumber = null;
        java.lang.String itemSortTextDisplayName = null;
        java.lang.String itemSortTextDescriptionName = null;
        java.lang.String itemSortTextDisplayPosition = null;
        java.lang.String itemSortTextDescriptionPosition = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all six strings null, so every text and content description
                // is set to null.
                if (item != null) {
                    // read item.getSortTextDisplay("jersey_number")
                    itemSortTextDisplayJerseyNumber = item.getSortTextDisplay("jersey_number");
                    // read item.getSortTextDescription("jersey_number")
                    itemSortTextDescriptionJerseyNumber = item.getSortTextDescription("jersey_number");
                    // read item.getSortTextDisplay("name")
                    itemSortTextDisplayName = item.getSortTextDisplay("name");
                    // read item.getSortTextDescription("name")
                    itemSortTextDescriptionName = item.getSortTextDescription("name");
                    // read item.getSortTextDisplay("position")
                    itemSortTextDisplayPosition = item.getSortTextDisplay("position");
                    // read item.getSortTextDescription("position")
                    itemSortTextDescriptionPosition = item.getSortTextDescription("position");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemSortTextDisplayJerseyNumber);
            // Content descriptions are applied only when getBuildSdkInt() reports 4 or higher. On
            // lower levels each view keeps its current description.
            if(getBuildSdkInt() >= 4) {

                this.mboundView1.setContentDescription(itemSortTextDescriptionJerseyNumber);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSortTextDisplayName);
            if(getBuildSdkInt() >= 4) {

                this.mboundView2.setContentDescription(itemSortTextDescriptionName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSortTextDisplayPosition);
            if(getBuildSdkInt() >= 4) {

                this.mboundView3.setContentDescription(itemSortTextDescriptionPosition);
            }
        }
        // Listeners are attached only on a full refresh. A setItem alone does not reattach them,
        // but each callback reads mItem at click time, so it always acts on the latest item.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // For example, tapping the name view fires mCallback2 with source id 2, reaches case 2,
        // and calls sortAndRecomputeResultList("name"). An id outside 1 to 3 matches no case and
        // is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;

                // mItem is copied to a local first so the null check and the call use the same
                // object. A tap while no item is set does nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // Uses the same key as view 1's label, so the displayed text and the sort stay
                    // in step.
                    item.sortAndRecomputeResultList("jersey_number");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // This is the key whose texts view 2 shows.
                    item.sortAndRecomputeResultList("name");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // Matches the "position" texts shown on view 3.
                    item.sortAndRecomputeResultList("position");
                }
                break;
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
