/*
 * Shows a MarketingCardGroup in a list row made of a card layout and a video view, and sends taps
 * on the card to MarketingCardClickHandler. setItem stores the group, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the object lock, reads
 * the group's first card, and pushes the image URL, aspect ratio, group, card and description into
 * the views. Bit 0x2 is set by invalidateAll and also attaches the click listener, which reads the
 * current group only at the moment of a tap.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the Listener interface so that the click wrapper built in the constructor with id 1
 * can call back into this binding.
 */
public class ListItemMarketingCardVideoBindingImpl extends ListItemMarketingCardVideoBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds the views through their binding tags alone.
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
    private final com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout mboundView0;
    @NonNull
    private final com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemMarketingCardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 is the card layout at the root and slot 1
        // is the video view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout) bindings[0];
        // Clears the tag that held the binding marker once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, so the row gets its listener and null data even before
        // setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 instead of ORing it in. That bit alone passes both the 0x3 data
                // test and the 0x2 listener test in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item belongs to this layout, and any other id returns false without touching
        // state. A value of the wrong class under BR.item throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps bits that are still waiting. After the constructor's invalidateAll leaves
            // 0x2, setItem makes it 0x3, and a single pass then binds both the data and the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a count of 0), so a field
        // change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass, and the bit is not wiped after use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        java.lang.String itemFirstCardImageUrl = null;
        java.lang.Double itemAspectRatio = null;
        java.lang.String itemFirstCardAccessibilityText = null;

        // Mask 0x3 covers a new item (0x1) or a full invalidate (0x2). A plain setItem gives 0x1,
        // which runs this block and the next one but skips the listener block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group, or a group that has no first card, the URL, ratio, card and
                // description stay null, and the views receive those nulls.
                if (item != null) {
                    // read item.firstCard
                    itemFirstCard = item.getFirstCard();
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                }


                if (itemFirstCard != null) {
                    // read item.firstCard.imageUrl
                    itemFirstCardImageUrl = itemFirstCard.getImageUrl();
                    // read item.firstCard.accessibilityText
                    itemFirstCardAccessibilityText = itemFirstCard.getAccessibilityText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setMarketingVideoUri(this.mboundView1, itemFirstCardImageUrl, itemAspectRatio);
            this.mboundView0.setMarketingCardGroup(item);
            this.mboundView0.setMarketingCard(itemFirstCard);
            // The content description is set only when getBuildSdkInt reports a level of at least
            // 4.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(itemFirstCardAccessibilityText);
            }
        }
        // The listener is attached only on a full invalidate. It reads mItem when tapped, so a new
        // item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.firstCard
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;

        // A null group makes the tap do nothing. A group whose first card is null still reaches
        // the handler, with a null card.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            itemFirstCard = item.getFirstCard();

            com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), itemFirstCard, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
