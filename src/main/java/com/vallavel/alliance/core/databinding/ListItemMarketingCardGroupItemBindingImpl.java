/*
 * Binds one MarketingCard inside its MarketingCardGroup to a list item. The card supplies the
 * image URL and accessibility text, and the group supplies the aspect ratio, image size and the
 * CardView's corner radius, elevation and compat padding. The two setters each mark their own
 * dirty bit and request a rebind. executeBindings then updates only the views that depend on the
 * bits set, and 0x4 from invalidateAll covers everything plus the click listener. A tap hands the
 * current card and group to MarketingCardClickHandler.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;
import com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters;
import com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters;
import com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper;
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler;

/**
 * Implements the callback Listener so its single click listener can report taps back here with
 * source id 1.
 */
public class ListItemMarketingCardGroupItemBindingImpl extends ListItemMarketingCardGroupItemBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback33;

    /**
     * mapBindings gathers 3 views: slot 0 is the root layout, slot 1 the CardView container and
     * slot 2 the image.
     */
    public ListItemMarketingCardGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemArticleImageContainer.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes all three masks used in executeBindings (0x7, 0x6 and 0x5 each
                // include it), so the first bind applies card, group and listener values.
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
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCard) variable);
        }
        else if (BR.group == variableId) {
            setGroup((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setGroup(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Group) {
        // Bit 0x2 reruns the image load, sizing and CardView styling, but not the content
        // description, which depends only on the card.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.group);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketingCard item = mItem;
        MarketingCardGroup group = mGroup;
        double groupAspectRatio = 0.0;
        java.lang.String itemAccessibilityText = null;
        boolean groupShouldShowTextTitle = false;
        float containerRadius = 0;
        float containerElevation = 0;
        int listCardWidthRes = 0;
        int listCardHeightRes = 0;
        java.lang.String itemImageUrl = null;
        boolean containerUseCompatPadding = false;

        // The image load needs both variables (card URL, group aspect ratio), so it uses mask 0x7;
        // accessibility text needs only 0x1 and the sizing and styling need only 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                }
                // A null group or a null ratio both give 0.0 through safeUnbox.
                groupAspectRatio = ViewDataBinding.safeUnbox(group != null ? group.getAspectRatio() : null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        itemAccessibilityText = item.getAccessibilityText();
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    listCardWidthRes = MarketingCardHelper.getListCardWidthRes(group);
                    listCardHeightRes = MarketingCardHelper.getListCardHeightRes(group);
                    if (group != null) {
                        groupShouldShowTextTitle = group.getShouldShowTextTitle();
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (groupShouldShowTextTitle) {
                                dirtyFlags |= 0x10L | 0x40L | 0x100L;
                        } else {
                                dirtyFlags |= 0x8L | 0x20L | 0x80L;
                        }
                    }
                    // cards with a text title drop the compat padding
                    containerUseCompatPadding = listItemArticleImageContainer.getResources().getBoolean(groupShouldShowTextTitle ? R.bool.db_false : R.bool.db_true);
                    // Example: a group whose getShouldShowTextTitle is true gets db_false,
                    // mcard_corner_radius_title and mcard_elevation_title; a null group counts as
                    // false and gets the no-title values.
                    containerRadius = listItemArticleImageContainer.getResources().getDimension(groupShouldShowTextTitle ? R.dimen.mcard_corner_radius_title : R.dimen.mcard_corner_radius_no_title);
                    containerElevation = listItemArticleImageContainer.getResources().getDimension(groupShouldShowTextTitle ? R.dimen.mcard_elevation_title : R.dimen.mcard_elevation_no_title);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Reloads on any change, since a new card URL or a new group ratio each alter the
            // image.
            ImageBindingAdapters.loadFrescoImage(listItemArticleImage, itemImageUrl, groupAspectRatio);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Image width and height depend only on the group, not on the card.
            CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(listItemArticleImage, listCardWidthRes, listCardHeightRes);
            listItemArticleImageContainer.setRadius(containerRadius);
            listItemArticleImageContainer.setCardElevation(containerElevation);
            listItemArticleImageContainer.setUseCompatPadding(containerUseCompatPadding);
            // Max elevation is set to the same value as elevation.
            listItemArticleImageContainer.setMaxCardElevation(containerElevation);
            mboundView0.setMarketingCardGroup(group);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The content description goes on the root layout, so the whole item is described by
            // the card's accessibility text.
            mboundView0.setMarketingCard(item);
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; the listener reads mItem and mGroup when tapped, so
            // later setter calls need no new listener.
            mboundView0.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MarketingCard item = mItem;
        MarketingCardGroup group = mGroup;
        // Either value may be null here and is passed on without a check.
        MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), item, group);
    }
    // dirty flag: 0x1 item changed, 0x2 group changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
