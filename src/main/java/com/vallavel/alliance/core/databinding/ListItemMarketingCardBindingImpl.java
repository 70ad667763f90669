/*
 * Binds a MarketingCardGroup to a marketing-card list row and routes taps on four views to
 * MarketingCardClickHandler. The row shows the group's header text or header image, its first
 * card's image, a title area and a call-to-action. setItem or setVariable stores the group, marks
 * bit 0x1 dirty and requests a rebind. executeBindings later reads and clears the dirty bits under
 * the object's lock, derives visibility, padding and margin values from the group's flags, and
 * pushes them to the views. Bit 0x2, set by invalidateAll from the constructor, also applies the
 * header text colour and the click listeners. Click callbacks read mItem at tap time, so a later
 * setItem changes what taps act on without re-registering listeners.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;
import com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters;
import com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters;
import com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper;
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler;

/**
 * Implements the callback Listener so the four OnClickListener instances can forward taps here
 * with a numeric source id, which _internalCallbackOnClick switches on.
 */
public class ListItemMarketingCardBindingImpl extends ListItemMarketingCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the image container's id to binding slot 11, so mapBindings stores that view at
        // index 11, which the constructor hands to the superclass as the CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item_article_image_container, 11);
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback28;

    /**
     * mapBindings collects 12 views (slots 0 to 11) from the inflated root; the private
     * constructor casts each slot to a fixed view type, so slot numbers must match the layout.
     */
    public ListItemMarketingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each view's tag removes the layout's binding marker once the view has been
        // located.
        this.listItemArticleImage.setTag(null);
        this.listItemMarketingCardImageHeader.setTag(null);
        this.marketingGroupHeaderBottom.setTag(null);
        this.marketingGroupHeaderTop.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 4);
        mCallback29 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with just 0x2 and schedules the first binding, so
        // the first executeBindings runs both the data block (mask 0x3) and the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, but 0x2 alone still passes the 0x3 mask,
                // so the data is rebound as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // sIncludes is null, so only this binding's own flags need checking.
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
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        // The field is written before the bit is set, so the executeBindings pass that sees the
        // bit also reads the new group; requestRebind schedules that pass instead of binding
        // immediately.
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
            // Copying and clearing under the lock means a setItem arriving during binding sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketingCardGroup item = mItem;
        double itemAspectRatio = 0.0;
        float headerTopMarginLeft = 0.0F;
        java.lang.String itemHeaderTwo = null;
        java.lang.String itemHeaderImageAccessibilityText = null;
        java.lang.String itemHeaderImageUrl = null;
        java.lang.String itemCTAWithChevron = null;
        java.lang.String itemHeaderTitleAccessibilityText = null;
        java.lang.String itemHeader = null;
        java.lang.String firstCardImageUrl = null;
        java.lang.String firstCardAccessibilityText = null;
        MarketingCard itemFirstCard = null;
        int listCardWidthRes = 0;
        int listCardHeightRes = 0;
        int largeHeaderVisibility = 0;
        int smallHeaderVisibility = 0;
        int textTitleVisibility = 0;
        int imageTitleVisibility = 0;
        int ctaVisibility = 0;
        float cardPadding = 0;
        float textTitlePaddingBottom = 0;
        float imageTitlePaddingBottom = 0;
        float ctaPaddingBottom = 0;

        // Either bit (item changed or full rebind) recomputes every value from the group, since
        // the group is the only variable.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean itemShowAsCard = false;
            boolean itemHasLargeHeader = false;
            boolean itemShouldShowTextTitle = false;
            java.lang.Double itemAspectRatioBoxed = null;
            boolean itemShowCTA = false;
            boolean itemShouldShowImageTitle = false;
            boolean itemHasSmallHeader = false;

                // With a null group every boolean stays false and every string stays null;
                // MarketingCardHelper below still receives the null item.
                if (item != null) {
                    itemShowAsCard = item.getShowAsCard();
                    itemHasLargeHeader = item.hasLargeHeader();
                    itemHeaderTwo = item.getHeaderTwo();
                    itemHeaderImageAccessibilityText = item.getHeaderImageAccessibilityText();
                    itemShouldShowTextTitle = item.getShouldShowTextTitle();
                    itemHeaderImageUrl = item.getHeaderImageUrl();
                    itemAspectRatioBoxed = item.getAspectRatio();
                    itemCTAWithChevron = item.getCTAWithChevron();
                    itemFirstCard = item.getFirstCard();
                    itemShowCTA = item.showCTA();
                    itemShouldShowImageTitle = item.getShouldShowImageTitle();
                    itemHeaderTitleAccessibilityText = item.getHeaderTitleAccessibilityText();
                    itemHasSmallHeader = item.hasSmallHeader();
                    itemHeader = item.getHeader();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemShowAsCard) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemHasLargeHeader) {
                            dirtyFlags |= 0x8L | 0x20L | 0x80L;
                    } else {
                            dirtyFlags |= 0x4L | 0x10L | 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemShouldShowTextTitle) {
                            dirtyFlags |= 0x8000L | 0x200000L;
                    } else {
                            dirtyFlags |= 0x4000L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemShowCTA) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemShouldShowImageTitle) {
                            dirtyFlags |= 0x800L | 0x20000L;
                    } else {
                            dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemHasSmallHeader) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // Width and height ints come from MarketingCardHelper for the group and are
                // applied to the first card's image further down.
                listCardHeightRes = MarketingCardHelper.getListCardHeightRes(item);
                listCardWidthRes = MarketingCardHelper.getListCardWidthRes(item);
                // Example: with getShowAsCard true, all four paddings of mboundView1 use
                // mcard_title_margin, otherwise mcard_no_title_margin.
                cardPadding = mboundView1.getResources().getDimension(itemShowAsCard ? R.dimen.mcard_title_margin : R.dimen.mcard_no_title_margin);
                // hasLargeHeader drives the top header's left margin, the bottom header's
                // visibility and the CTA's bottom padding; the top header's visibility follows
                // hasSmallHeader instead, so both headers can be visible together.
                headerTopMarginLeft = marketingGroupHeaderTop.getResources().getDimension(itemHasLargeHeader ? R.dimen.mcard_small_margin_large_header : R.dimen.mcard_no_large_header_margin);
                largeHeaderVisibility = itemHasLargeHeader ? View.VISIBLE : View.GONE;
                ctaPaddingBottom = mboundView6.getResources().getDimension(itemHasLargeHeader ? R.dimen.mcard_cta_padding_large : R.dimen.mcard_cta_padding_small);
                // Title visibility and bottom padding move together: a hidden text or image title
                // also gets mcard_no_title_padding.
                textTitlePaddingBottom = mboundView2.getResources().getDimension(itemShouldShowTextTitle ? R.dimen.mcard_title_padding : R.dimen.mcard_no_title_padding);
                textTitleVisibility = itemShouldShowTextTitle ? View.VISIBLE : View.GONE;
                // safeUnbox turns a null Double into 0.0, so a missing aspect ratio does not fail
                // on unboxing.
                itemAspectRatio = ViewDataBinding.safeUnbox(itemAspectRatioBoxed);
                ctaVisibility = itemShowCTA ? View.VISIBLE : View.GONE;
                imageTitlePaddingBottom = mboundView7.getResources().getDimension(itemShouldShowImageTitle ? R.dimen.mcard_title_padding : R.dimen.mcard_no_title_padding);
                imageTitleVisibility = itemShouldShowImageTitle ? View.VISIBLE : View.GONE;
                smallHeaderVisibility = itemHasSmallHeader ? View.VISIBLE : View.GONE;

                // The first card supplies the main image URL and its accessibility text; with no
                // first card both stay null.
                if (itemFirstCard != null) {
                    firstCardImageUrl = itemFirstCard.getImageUrl();
                    firstCardAccessibilityText = itemFirstCard.getAccessibilityText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The CTA's content description reuses its visible chevron text, and mboundView7 is
            // described by the header image's accessibility text.
            if(getBuildSdkInt() >= 4) {
                this.listItemArticleImage.setContentDescription(firstCardAccessibilityText);
                this.mboundView3.setContentDescription(itemHeaderTitleAccessibilityText);
                this.mboundView6.setContentDescription(itemCTAWithChevron);
                this.mboundView7.setContentDescription(itemHeaderImageAccessibilityText);
            }
            // The first card's image uses the group's aspect ratio, while the header image below
            // is loaded with the fixed ratio 7.111 whatever the group says.
            ImageBindingAdapters.loadFrescoImage(listItemArticleImage, firstCardImageUrl, itemAspectRatio);
            CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(listItemArticleImage, listCardWidthRes, listCardHeightRes);
            ImageBindingAdapters.loadFrescoImage(listItemMarketingCardImageHeader, itemHeaderImageUrl, 7.111);
            marketingGroupHeaderBottom.setVisibility(largeHeaderVisibility);
            TextViewBindingAdapter.setText(marketingGroupHeaderBottom, itemHeaderTwo);
            CustomBindingAdapters.setLayoutMarginLeft(marketingGroupHeaderTop, headerTopMarginLeft);
            marketingGroupHeaderTop.setVisibility(smallHeaderVisibility);
            TextViewBindingAdapter.setText(marketingGroupHeaderTop, itemHeader);
            // The root MarketingCardLayout is given both the group and its first card on every
            // data rebind.
            mboundView0.setMarketingCardGroup(item);
            mboundView0.setMarketingCard(itemFirstCard);
            ViewBindingAdapter.setPaddingTop(mboundView1, cardPadding);
            ViewBindingAdapter.setPaddingStart(mboundView1, cardPadding);
            ViewBindingAdapter.setPaddingEnd(mboundView1, cardPadding);
            ViewBindingAdapter.setPaddingBottom(mboundView1, cardPadding);
            mboundView2.setVisibility(textTitleVisibility);
            ViewBindingAdapter.setPaddingBottom(mboundView2, textTitlePaddingBottom);
            mboundView6.setVisibility(ctaVisibility);
            TextViewBindingAdapter.setText(mboundView6, itemCTAWithChevron);
            ViewBindingAdapter.setPaddingBottom(mboundView6, ctaPaddingBottom);
            mboundView7.setVisibility(imageTitleVisibility);
            ViewBindingAdapter.setPaddingBottom(mboundView7, imageTitlePaddingBottom);
        }
        // Runs only on a full rebind: the header colour comes from the
        // style_config.card_header_color key, and the listeners need no re-setting on item changes
        // because they read mItem when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindingAdapters.setComponentTextColor(marketingGroupHeaderBottom, "style_config.card_header_color");
            CustomBindingAdapters.setComponentTextColor(marketingGroupHeaderTop, "style_config.card_header_color");
            this.mboundView1.setOnClickListener(mCallback28);
            this.mboundView6.setOnClickListener(mCallback29);
            this.mboundView7.setOnClickListener(mCallback30);
            this.mboundView9.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MarketingCardGroup item = mItem;
        // Ids match the constructor: 3 (mboundView7) triggers the header-image action and 2
        // (mboundView6) the CTA, while 1 and 4 both open the first card. Cases 1 and 4 skip a null
        // item; cases 2 and 3 pass the item on even when it is null.
        switch(sourceId) {
            case 3: {
                MarketingCardClickHandler.handleMarketingCardHeaderImageClick(getRoot().getContext(), item);
                break;
            }
            case 1: {
                if (item != null) {
                    MarketingCard firstCard = item.getFirstCard();
                    MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), firstCard, item);
                }
                break;
            }
            case 2: {
                MarketingCardClickHandler.handleMarketingCardCTAClink(getRoot().getContext(), item);
                break;
            }
            case 4: {
                if (item != null) {
                    MarketingCard firstCard = item.getFirstCard();
                    MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), firstCard, item);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
