/*
 * Binds one schedule list row to a Game item and a ContentViewModel. The setters store the value,
 * set a dirty bit and request a rebind; executeBindings later turns the pending bits into view
 * updates. Bit 0x1 means the item changed, 0x2 the view model changed and 0x4 a full refresh.
 * Item-only values are recomputed when 0x5 is set, and values that also need the view model's
 * component when any of 0x7 is set. The three click listeners built in the constructor send taps
 * back through _internalCallbackOnClick with source ids 1 to 3. mDirtyFlags is the shared state,
 * and every access to it synchronizes on this.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Keeps the bound item and view model in the inherited mItem and mVm and the header views in
 * inherited fields. The views declared here are the rest of the 21 tagged views, and each field's
 * number is its index in the bindings array.
 */
public class ListItemScheduleGameBindingImpl extends ListItemScheduleGameBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings gets no included layouts to map for this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no views are looked up by id alone; every view below comes from its binding index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * A ticket icon whose click goes to source id 2; its drawable and content description follow
     * isBuyTicketsEnabled.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * A second ticket icon, on source id 3, sharing the icon choice and buyTicketsVisibility with
     * mboundView13.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Sponsor image, loaded from sponsorImageUrl and shown only when the item has a sponsor.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView17;
    /**
     * Shown only for a bye, while mboundView7 is hidden in that case, so the two never show
     * together once an item is bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Shows the side display string in the header text color list, both of which depend on the
     * component and the item.
     */
    @NonNull
    private final com.vallavel.alliance.ui.views.widgets.VerticalTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Hidden for a bye; its width comes from getGameChannelLayoutWidth through a custom adapter.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Secondary label whose maximum length is one of two integer resources, picked by hasSponsor.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Opens the item through vm.handleItemClick; built with source id 1 and set on
     * listItemContentCard.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Built with source id 3 and set on mboundView16; it starts the tickets flow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Built with source id 2 and set on mboundView13; it starts the same tickets flow as
     * mCallback21.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    /**
     * Public entry: mapBindings walks the inflated root and fills an array of 21 views by their
     * binding index, which the private constructor then unpacks.
     */
    public ListItemScheduleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passes no observable fields to track, which matches onFieldChange always returning
        // false. Indexes 4, 2 and 0 fill the inherited header fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[2]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Each mapped view's tag is cleared after it is picked up, so the binding tags do not stay
        // on the views.
        this.gameCellOpponentInfo.setTag(null);
        this.gameCellStatusContainer.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.facebook.drawee.view.SimpleDraweeView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (com.vallavel.alliance.ui.views.widgets.VerticalTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root, so the binding can later be found from the row's view.
        setRootTag(root);
        // listeners
        mCallback19 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // The ids given here must match the case labels in _internalCallbackOnClick: 1 is the
        // card, 2 is mboundView13 and 3 is mboundView16.
        mCallback21 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        // Replaces the field's initial all-ones value with just the full-refresh bit. That bit is
        // what lets the first pass attach the listeners and the bye text.
        invalidateAll();
    }

    /**
     * Forces every group in executeBindings to run on the next pass. It overwrites any pending
     * bits instead of adding to them, because 0x4 already covers everything 0x1 and 0x2 would
     * trigger.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending. executeBindings clears the bits only when it takes its
     * snapshot, so this stays true until a pass has started.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id other than item or vm.
     * A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Stores the game before setting bit 0x1, so a pass triggered by this call sees the new item.
     * It notifies observers of item, then schedules a rebind instead of updating views right away.
     */
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Game Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Same pattern as setItem with bit 0x2. A view model change alone reruns only the
     * component-dependent block, because item-only values are gated on 0x5.
     */
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, then computes values and touches views
     * outside it. A setter called during a pass therefore sets a fresh bit and gets its own pass.
     * Example: after setVm alone the snapshot is 0x2, so 0x7 matches and 0x5 and 0x4 do not, and
     * only the component-based texts, colors, ticket visibility and content description are
     * reapplied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so the whole pass works on one item and one view
        // model even if a setter replaces them meanwhile.
        com.vallavel.alliance.data.models.content.Game item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // The defaults below are what the views get when item is null. For example itemIsBye stays
        // false, so byeVisibility becomes 8 and byeHiddenVisibility 0.
        java.lang.String itemOpponentDisplayName = null;
        java.lang.String itemOpponentLogo = null;
        java.lang.String sponsorImageUrl = null;
        java.lang.String itemStatusTranslationKey = null;
        boolean itemIsBye = false;
        boolean itemIsDateTbd = false;
        boolean itemIsHomeGame = false;
        boolean hasSponsor = false;
        java.lang.String itemWinOrLossString = null;
        java.lang.String itemCombinedScoreStringOrTime = null;
        int itemGameChannelLayoutWidth = 0;
        int showVsBackgroundVisibility = 0;
        int showScoresVisibility = 0;
        int showOpponentInfoVisibility = 0;
        int showStatusOverrideVisibility = 0;
        android.graphics.drawable.Drawable ticketIconMboundView16 = null;
        android.graphics.drawable.Drawable ticketIconMboundView13 = null;
        java.lang.String buyTicketsDescription = null;
        int byeVisibility = 0;
        int byeHiddenVisibility = 0;
        int dateTbdHiddenVisibility = 0;
        android.graphics.drawable.Drawable gameCellBackground = null;
        java.lang.String statusText = null;
        int sponsorVisibility = 0;
        int gameChannelMaxLength = 0;
        com.vallavel.alliance.data.models.configuration.Component component = null;
        java.lang.String gameContentDescription = null;
        java.lang.String gameWinLossColor = null;
        java.lang.String headerTextColorList = null;
        java.lang.String sideDisplayString = null;
        boolean shouldShowBuyTickets = false;
        java.lang.String smallDateString = null;
        java.lang.String headerBackgroundColorList = null;
        java.lang.String secondaryLabel = null;
        int buyTicketsVisibility = 0;

        // Any change at all, whether item, view model or full refresh, reaches this block.
        if ((dirtyFlags & 0x7L) != 0) {
                // Item-derived values are recomputed only for an item change or a full refresh.
                // The static helpers are called with the item even when it is null.
                if ((dirtyFlags & 0x5L) != 0) {
                    boolean itemShowVsBackground = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showVsBackground(item);
                    itemWinOrLossString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getWinOrLossString(item);
                    boolean itemShowScores = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showScores(item);
                    boolean itemShowOpponentInfo = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showOpponentInfo(item);
                    itemGameChannelLayoutWidth = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameChannelLayoutWidth(item);
                    itemCombinedScoreStringOrTime = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getCombinedScoreStringOrTime(item);
                    boolean itemShowStatusOverride = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showStatusOverride(item);
                    boolean itemIsBuyTicketsEnabled = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.isBuyTicketsEnabled(item);
                    // These branch bits are ORed only into the local snapshot, never into
                    // mDirtyFlags. They record which side of each condition was taken for this
                    // pass.
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemShowVsBackground) {
                            dirtyFlags |= 0x10L;
                        } else {
                            dirtyFlags |= 0x8L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemShowScores) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemShowOpponentInfo) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemShowStatusOverride) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemIsBuyTicketsEnabled) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                        }
                    }

                    // Item getters are read only when item is non-null; otherwise the strings stay
                    // null and the booleans false.
                    if (item != null) {
                        // read item.opponentDisplayName
                        itemOpponentDisplayName = item.getOpponentDisplayName();
                        // read item.isBye()
                        itemIsBye = item.isBye();
                        // read item.opponentLogo
                        itemOpponentLogo = item.getOpponentLogo();
                        // read item.isDateTbd()
                        itemIsDateTbd = item.isDateTbd();
                        // read item.isHomeGame()
                        itemIsHomeGame = item.isHomeGame();
                        // read item.sponsorImageUrl
                        sponsorImageUrl = item.getSponsorImageUrl();
                        // read item.statusTranslationKey
                        itemStatusTranslationKey = item.getStatusTranslationKey();
                        // read item.hasSponsor()
                        hasSponsor = item.hasSponsor();
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemIsBye) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemIsDateTbd) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(itemIsHomeGame) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if(hasSponsor) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000000L;
                        }
                    }

                        // read item.showVsBackground() ? 0 : 8
                        showVsBackgroundVisibility = ((itemShowVsBackground) ? (0) : (8));
                        // read item.showScores() ? 0 : 8
                        showScoresVisibility = ((itemShowScores) ? (0) : (8));
                        // read item.showOpponentInfo() ? 0 : 8
                        showOpponentInfoVisibility = ((itemShowOpponentInfo) ? (0) : (8));
                        // read item.showStatusOverride() ? 0 : 8
                        showStatusOverrideVisibility = ((itemShowStatusOverride) ? (0) : (8));
                        // read item.isBuyTicketsEnabled() ? @drawable/ic_schedule_buy_tickets : @drawable/ic_schedule_buy_tickets_grey
                        ticketIconMboundView16 = ((itemIsBuyTicketsEnabled) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.ic_schedule_buy_tickets)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.ic_schedule_buy_tickets_grey)));
                        // read mboundView13.resources.getString(item.isBuyTicketsEnabled() ? @string/buy_tickets : @string/buy_tickets_disabled)
                        buyTicketsDescription = mboundView13.getResources().getString(((itemIsBuyTicketsEnabled) ? (R.string.buy_tickets) : (R.string.buy_tickets_disabled)));
                        // read item.isBuyTicketsEnabled() ? @drawable/ic_schedule_buy_tickets : @drawable/ic_schedule_buy_tickets_grey
                        ticketIconMboundView13 = ((itemIsBuyTicketsEnabled) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.ic_schedule_buy_tickets)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.ic_schedule_buy_tickets_grey)));
                        // read item.isBye() ? 0 : 8
                        byeVisibility = ((itemIsBye) ? (0) : (8));
                        // read item.isBye() ? 8 : 0
                        byeHiddenVisibility = ((itemIsBye) ? (8) : (0));
                        // read item.isDateTbd() ? 8 : 0
                        dateTbdHiddenVisibility = ((itemIsDateTbd) ? (8) : (0));
                        // read item.isHomeGame() ? @drawable/ic_game_cell_background_vs : @drawable/ic_game_cell_background
                        gameCellBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((itemIsHomeGame) ? (R.drawable.ic_game_cell_background_vs) : (R.drawable.ic_game_cell_background)));
                        // read com.vallavel.alliance.sys.providers.LanguageProvider.getString(item.statusTranslationKey, false)
                        statusText = com.vallavel.alliance.sys.providers.LanguageProvider.getString(itemStatusTranslationKey, false);
                        // read item.hasSponsor() ? 0 : 8
                        sponsorVisibility = ((hasSponsor) ? (0) : (8));
                    // When the item has a sponsor, the label length limit is read from the sponsor
                    // integer resource of mboundView8's resources; otherwise from the no-sponsor
                    // one.
                    if(hasSponsor) {
                        // read mboundView8.resources.getInteger(R.integer.game_channel_max_length_sponsor)
                        gameChannelMaxLength = (mboundView8.getResources().getInteger(R.integer.game_channel_max_length_sponsor));
                    } else {
                        // read mboundView8.resources.getInteger(R.integer.game_channel_max_length_no_sponsor)
                        gameChannelMaxLength = (mboundView8.getResources().getInteger(R.integer.game_channel_max_length_no_sponsor));
                    }
                }

                // A null view model gives a null component, which is still passed to every
                // component helper below, together with item.
                if (vm != null) {
                    // read vm.component
                    component = vm.getComponent();
                }
                else {
                    component = null;
                }

                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(component, item)
                gameContentDescription = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameWinLossColor(component, item)
                gameWinLossColor = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameWinLossColor(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getHeaderTextColorList(component, item)
                headerTextColorList = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getHeaderTextColorList(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSideDisplayString(component, item)
                sideDisplayString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSideDisplayString(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.shouldShowBuyTickets(component, item)
                shouldShowBuyTickets = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.shouldShowBuyTickets(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSmallDateString(component, item)
                smallDateString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSmallDateString(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getHeaderBackgroundColorList(component, item)
                headerBackgroundColorList = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getHeaderBackgroundColorList(component, item);
                // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(component, item)
                secondaryLabel = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(component, item);
                // The same check as the enclosing block, so a branch bit is always recorded for
                // the ticket decision.
                if ((dirtyFlags & 0x7L) != 0) {
                    if(shouldShowBuyTickets) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read shouldShowBuyTickets ? 0 : 8
                buyTicketsVisibility = ((shouldShowBuyTickets) ? (0) : (8));
        }

        // Applies the item-only values; these views keep their previous state when only the view
        // model changed. Visibility 0 is VISIBLE and 8 is GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.gameCellOpponentInfo.setVisibility(showOpponentInfoVisibility);
            // The background drawable depends on isHomeGame, and its visibility on
            // showVsBackground.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, gameCellBackground);
            this.mboundView1.setVisibility(showVsBackgroundVisibility);
            this.mboundView10.setVisibility(showScoresVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, itemWinOrLossString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, itemCombinedScoreStringOrTime);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, ticketIconMboundView13);
            this.mboundView14.setVisibility(showStatusOverrideVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, statusText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, ticketIconMboundView16);
            // The sponsor URL is loaded even when sponsorVisibility hides the view.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView17, sponsorImageUrl);
            this.mboundView17.setVisibility(sponsorVisibility);
            this.mboundView18.setVisibility(byeVisibility);
            // The opponent logo loads with the default logo drawable as its placeholder.
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.mboundView5, itemOpponentLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemOpponentDisplayName);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidth(this.mboundView7, itemGameChannelLayoutWidth);
            this.mboundView7.setVisibility(byeHiddenVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView8, gameChannelMaxLength);
            this.mboundView9.setVisibility(dateTbdHiddenVisibility);
            // Content description is set only on platform API level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.mboundView13.setContentDescription(buyTicketsDescription);
            }
        }
        // Applies values that need both component and item. Both ticket icons take
        // buyTicketsVisibility from shouldShowBuyTickets, while their drawables come from
        // isBuyTicketsEnabled.
        if ((dirtyFlags & 0x7L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.gameCellStatusContainer, headerBackgroundColorList);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setHexTextColor(this.mboundView11, gameWinLossColor);
            this.mboundView13.setVisibility(buyTicketsVisibility);
            this.mboundView16.setVisibility(buyTicketsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, smallDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, sideDisplayString);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView3, headerTextColorList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, secondaryLabel);
            // mboundView9 and mboundView20 show the same small date string; mboundView9 is hidden
            // when the date is TBD.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, smallDateString);
            if (getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(gameContentDescription);
            }
        }
        // Only a full refresh, including the one from the constructor, attaches the click
        // listeners and sets the bye text. Those values depend on neither variable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.listItemContentCard.setOnClickListener(mCallback19);
            this.mboundView13.setOnClickListener(mCallback20);
            this.mboundView16.setOnClickListener(mCallback21);
            // The bye text comes from LanguageProvider under the key bye_week.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, com.vallavel.alliance.sys.providers.LanguageProvider.getString("bye_week", false));
        }
    }
    /**
     * Reads mVm and mItem at tap time, so a click acts on whatever is bound then, not on what was
     * bound when the listener was made.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Game item = mItem;
        // vm.component
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;

        // Each case does nothing when the view model is null.
        switch(sourceId) {
            case 1: {
                if ((vm) != (null)) {
                    vm.handleItemClick(item);
                }
                break;
            }
            // Both ticket icons go through handleTicketsClick with the root's context, the current
            // component and the item, so tapping either icon does the same thing.
            case 3: {
                if ((vm) != (null)) {
                    // vm.component
                    vmComponent = vm.getComponent();
                    com.vallavel.alliance.ui.util.listhelpers.GameListHelper.handleTicketsClick(getRoot().getContext(), vmComponent, item);
                }
                break;
            }
            case 2: {
                if ((vm) != (null)) {
                    // vm.component
                    vmComponent = vm.getComponent();
                    com.vallavel.alliance.ui.util.listhelpers.GameListHelper.handleTicketsClick(getRoot().getContext(), vmComponent, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
