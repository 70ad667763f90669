/*
 * Binds one league game row. The setters store a Game item and a ContentViewModel, set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies the game's date, status, team
 * names, logos and scores into eight child views of the card. Dirty bits decide what is refreshed:
 * an item change repaints the row, a new view model only recomputes the card's content
 * description, and the click listener is attached only on the initial pass. A click on the card
 * goes through mCallback1 to _internalCallbackOnClick, which forwards the current item to the view
 * model's handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemScheduleGameLeagueBindingImpl extends ListItemScheduleGameLeagueBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no view mapped by id
     * alone, so every bound view is found by its tag.
     */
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and fills a nine-slot array. Slot 0 is the root card and
     * slots 1 to 8 are the tagged children that the private constructor casts.
     */
    public ListItemScheduleGameLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleGameLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this row is observed, which is why onFieldChange has
        // no case to handle.
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Clearing each tag removes its binding marker so the view is not mapped again. setRootTag
        // then ties this binding to the root view so it can be looked up from there.
        this.listItemContentCard.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // This runs after the field initializer of mDirtyFlags, so the all-ones start value is
        // replaced by 0x4 and the first pass sets every view and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit. On its own it meets masks 0x5, 0x7 and 0x4 in
                // executeBindings, so a full pass binds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell this layout has no such variable. A
        // known id paired with an object of the wrong type fails in the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Game) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Game Item) {
        this.mItem = Item;
        // The bit is set under the lock before requestRebind, so the scheduled pass is sure to see
        // it. notifyPropertyChanged tells property listeners of this binding that item changed.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only meets mask 0x7. Setting vm alone therefore refreshes just the content
     * description and leaves names, scores and logos as they were.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets fresh bits and asks for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Game item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String gameListHelperGetLeagueGameDateStringItem = null;
        java.lang.String gameListHelperGetLeagueGameStatusStringItem = null;
        java.lang.String itemTeamOneLogo = null;
        java.lang.String itemTeamOneName = null;
        java.lang.String itemTeamOneScore = null;
        java.lang.String itemTeamTwoLogo = null;
        java.lang.String itemTeamTwoName = null;
        java.lang.String itemTeamTwoScore = null;
        boolean gameListStateHelperShowScoresItem = false;
        int gameListStateHelperShowScoresItemViewVisibleViewGone = 0;
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;
        java.lang.String gameListHelperGetLeagueContentDescriptionVmComponentItem = null;

        // Example: after setItem only, dirtyFlags is 0x1, so both 0x1 & 0x7 and 0x1 & 0x5 are
        // nonzero and the item values are read. After setVm only, 0x2 & 0x5 is zero, so only the
        // content description is computed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null item the team strings stay null and their views are cleared, but
                    // the helper calls below still receive the null item.
                    if (item != null) {
                        // read item.teamOneLogo
                        itemTeamOneLogo = item.getTeamOneLogo();
                        // read item.teamOneName
                        itemTeamOneName = item.getTeamOneName();
                        // read item.teamOneScore
                        itemTeamOneScore = item.getTeamOneScore();
                        // read item.teamTwoLogo
                        itemTeamTwoLogo = item.getTeamTwoLogo();
                        // read item.teamTwoName
                        itemTeamTwoName = item.getTeamTwoName();
                        // read item.teamTwoScore
                        itemTeamTwoScore = item.getTeamTwoScore();
                    }


                    // read GameListHelper.getLeagueGameDateString(item)
                    gameListHelperGetLeagueGameDateStringItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueGameDateString(item);
                    // read GameListHelper.getLeagueGameStatusString(item)
                    gameListHelperGetLeagueGameStatusStringItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueGameStatusString(item);
                    // read GameListStateHelper.showScores(item)
                    gameListStateHelperShowScoresItem = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showScores(item);
                    // When showScores returns false, both score views use GONE rather than
                    // INVISIBLE, so they take no space in the row.
                    gameListStateHelperShowScoresItemViewVisibleViewGone = ((gameListStateHelperShowScoresItem) ? (View.VISIBLE) : (View.GONE));
            }

                // vm.component is read on every pass that gets here because the content
                // description combines it with item, and a change to either one makes the old
                // description stale.
                if (vm != null) {
                    // read vm.component
                    vmComponent = vm.getComponent();
                }


                // read GameListHelper.getLeagueContentDescription(vm.component, item)
                gameListHelperGetLeagueContentDescriptionVmComponentItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueContentDescription(vmComponent, item);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gameListHelperGetLeagueGameDateStringItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameListHelperGetLeagueGameStatusStringItem);
            // Each logo loads from its URL string with game_default_logo supplied as the
            // placeholder drawable.
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.mboundView3, itemTeamOneLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTeamOneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemTeamOneScore);
            // The last argument tells setScoreTextColor which team's score this view shows: 0 for
            // team one here and 1 for team two below.
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.mboundView5, item, 0);
            this.mboundView5.setVisibility(gameListStateHelperShowScoresItemViewVisibleViewGone);
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.mboundView6, itemTeamTwoLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemTeamTwoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemTeamTwoScore);
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.mboundView8, item, 1);
            this.mboundView8.setVisibility(gameListStateHelperShowScoresItemViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            if(getBuildSdkInt() >= 4) {

                // This only runs when the build SDK level is 4 or higher. Mask 0x7 means a change
                // to item, vm or the initial pass resets the description.
                this.listItemContentCard.setContentDescription(gameListHelperGetLeagueContentDescriptionVmComponentItem);
            }
        }
        // Only the initial-pass bit attaches the listener. The callback reads mVm and mItem at
        // click time, so later setters never need to reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.listItemContentCard.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Game item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // Only one callback with source id 1 exists, so sourceId is not consulted.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            // A null vm drops the click. item is not checked, so it can reach handleItemClick as
            // null.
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
