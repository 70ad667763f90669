package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet

import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView

/**
 * An exact copy of [MarketingCardLayout] except this is for video CMS pile items [MarketingCard]
 */
class VideoMarketingCardLayout : ContentLinearLayout, TrackableView {

    private var mCard: MarketingCard? = null
    private var mCardGroup: MarketingCardGroup? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Call from either view containing this view or the VM, but preferably should be done when the view is seen
     */
    override fun track() {
        // Tracking does nothing until both the card and its group have been set, in either order.
        if (mCard == null) return
        if (mCardGroup == null) return

        if (mCardGroup != null && mCard != null) {
            // The !! relies on the null checks above.
            mCard?.trackView(mCardGroup!!)
        }
    }

    /**
     * The setters only store values, and nothing is tracked until track() is called.
     */
    fun setMarketingCard(card: MarketingCard) {
        mCard = card
    }

    fun setMarketingCardGroup(cardGroup: MarketingCardGroup) {
        mCardGroup = cardGroup
    }
}
