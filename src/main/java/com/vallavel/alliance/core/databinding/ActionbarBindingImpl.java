/*
 * Binds an ActionbarViewModel to the action-bar layout, whose views are a custom toolbar, a logo
 * image, a title text and a left-menu container. The constructor collects the layout's views into
 * an indexed array, hands the menu container to the superclass, keeps the other three, and marks
 * everything dirty. setViewModel sets bit 0x1 in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those flags under the object lock, then pushes the
 * model's URL, text and toolbar state into the image and text views. mDirtyFlags is the only state
 * shared between the setter and the rebind, and every access to it holds synchronized(this).
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ActionbarBindingImpl extends ActionbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the left-menu container is found by id, landing in slot 3 of the four-slot array.
        // Slots 0 to 2 are the tagged root, image and text views stored in the fields below.
        sViewsWithIds.put(R.id.toolbar_left_menu_items, 3);
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.widgets.AllianceToolbar mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActionbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-element array by slot index.
        // The private constructor then casts each slot to its known view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (com.vallavel.alliance.ui.views.widgets.AllianceToolbar) bindings[0];
        // The tags that mapBindings used to find each view are cleared once the view is stored, so
        // the views no longer carry them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to set every view even if no view model is ever
        // set. In that case null values flow through and give the default visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning instead of OR-ing is harmless because
                // executeBindings tests the mask 0x3, so either bit alone triggers the full
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout contains no nested
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only id accepted. Any other id returns false so the caller can tell
        // the variable is not in this layout. A value of the wrong type under this id fails the
        // cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.vallavel.alliance.components.actionbar.ActionbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vallavel.alliance.components.actionbar.ActionbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before the rebind is requested, so the pass that
            // follows always sees it. notifyPropertyChanged separately tells observers of this
            // binding that viewModel changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local observable fields, so no observed change can reach
        // this method, and it always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during this
            // pass sets its bit again and causes another pass, so its update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.actionbar.ActionbarViewModel viewModel = mViewModel;
        java.lang.String viewModelLiveUrl = null;
        java.lang.String viewModelLiveText = null;
        com.vallavel.alliance.components.actionbar.ActionbarViewModel.ToolbarState viewModelToolbarState = null;
        boolean viewModelToolbarStateTitle = false;
        int viewModelToolbarStateTitleViewGoneViewVisible = 0;
        int viewModelToolbarStateTitleViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the URL, text and state all stay null. Null never equals
                // TITLE, so the image shows and the text is hidden.
                if (viewModel != null) {
                    // read viewModel.liveUrl
                    viewModelLiveUrl = viewModel.getLiveUrl();
                    // read viewModel.liveText
                    viewModelLiveText = viewModel.getLiveText();
                    // read viewModel.toolbarState
                    viewModelToolbarState = viewModel.getToolbarState();
                }


                // read viewModel.toolbarState == ToolbarState.TITLE
                viewModelToolbarStateTitle = (viewModelToolbarState) == (com.vallavel.alliance.components.actionbar.ActionbarViewModel.ToolbarState.TITLE);
                // Worked example: state TITLE gives the image GONE and the text VISIBLE; any other
                // state, or null, gives the image VISIBLE and the text GONE. Exactly one of the
                // two views is visible at any time.
                viewModelToolbarStateTitleViewGoneViewVisible = ((viewModelToolbarStateTitle) ? (View.GONE) : (View.VISIBLE));
                viewModelToolbarStateTitleViewVisibleViewGone = ((viewModelToolbarStateTitle) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.components.actionbar.ActionbarBindingAdapters.setToolbarImageViewResource(this.mboundView1, viewModelLiveUrl);
            // Visibility is set after the image resource, and both happen in the same pass, so the
            // image and the text always change together.
            this.mboundView1.setVisibility(viewModelToolbarStateTitleViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLiveText);
            this.mboundView2.setVisibility(viewModelToolbarStateTitleViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
