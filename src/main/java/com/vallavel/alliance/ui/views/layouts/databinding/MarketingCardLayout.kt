package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet

import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView

/**
 * The View that display a MarketingCard can implement TrackableView so we can easily track a [MarketingCard] being
 * shown.
 */
class MarketingCardLayout : ContentLinearLayout, TrackableView {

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

        // The !! relies on the null check just above.
        mCard?.trackView(mCardGroup!!)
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
