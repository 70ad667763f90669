/*
 * Renders one subscription offer as a card: setComponent applies colors from the subscribe_pitch
 * color keys plus the component's primary button text, setOffer fills in title, price, period and
 * description, and setOfferClickListener wires the checkout button. mOffer is the state the click
 * handler reads, so the listener acts on whichever offer was set last. Each constructor inflates
 * the item layout into this view before any setter can touch binding.
 */
package com.vallavel.alliance.components.ott.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.vallavel.alliance.components.ott.interfaces.OnOfferClickListener
import com.vallavel.alliance.core.databinding.VwSubscriptionItemBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.util.ButtonUtil
import java.text.NumberFormat
import java.util.Currency

/**
 * View that extends the main view with the subscription layout and actions.
 */
class SubscriptionView : LinearLayoutCompat {
    lateinit var binding: VwSubscriptionItemBinding
    var mComponent: Component? = null
    var mOffer: OfferData? = null


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayoutCompat
        // rather than replacing it.
        binding = VwSubscriptionItemBinding.inflate(LayoutInflater.from(context),
            this, true)
    }

    /**
     * Allows you to set a listener for offer selections
     *
     * @param offerClickListener the listener
     */
    fun setOfferClickListener(offerClickListener: OnOfferClickListener) {
        binding.subscriptionCheckout.setOnClickListener {
            // The click is ignored until setOffer has run and also for an active offer, so the
            // listener only ever receives inactive offers.
            mOffer?.let { offer ->
                if (!offer.isActive) {
                    offerClickListener.onClick(offer)
                }
            }
        }
    }

    fun setComponent(comp: Component?) {
        mComponent = comp

        // Set default styling
        binding.subscriptionPlanName.setTextColor(ColorProvider.getColor("subscribe_pitch.card_text_color"))
        binding.subscriptionPlanText.setTextColor(ColorProvider.getColor("subscribe_pitch.card_text_color"))

        // Active Subscription
        binding.subscriptionActiveIndicator.setBackgroundColor(ColorProvider.getColor("subscribe_pitch.card_border_header_background_color"))
        binding.subscriptionActiveText.setTextColor(ColorProvider.getColor("subscribe_pitch.card_header_text_color"))

        // Pricing
        binding.subscriptionPlanPrice.setTextColor(ColorProvider.getColor("subscribe_pitch.pricing_text_color"))
        binding.subscriptionPlanPeriod.setTextColor(ColorProvider.getColor("subscribe_pitch.interval_text_color"))

        // Background
        binding.subscriptionContainer.background = ButtonUtil.generateSubscriptionCardBackground(ColorProvider.getColor("subscribe_pitch.card_background_color"),
            ColorProvider.getColor("subscribe_pitch.card_border_header_background_color"))

        // Primary Button
        binding.subscriptionCheckout.setTextColor(ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color"))
        // The primary button color fills the background and the border/text color is passed
        // second, matching the text color set just above.
        binding.subscriptionCheckout.background = ButtonUtil.generateButtonBackground(ColorProvider.getColor("subscribe_pitch.primary_button_color"),
            ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color"))

        // Force the text to be the same as the "primary" button on the pitch component
        binding.subscriptionCheckout.text = mComponent?.getStringConfigurationOrNull("primary_button_text")
    }

    fun setOffer(offer: OfferData) {
        mOffer = offer

        // Only an active offer changes visibility: it shows the active indicator and hides
        // checkout, while an inactive offer leaves both as the layout or an earlier call left
        // them.
        if (offer.isActive) {
            binding.subscriptionActiveIndicator.visibility = VISIBLE
            binding.subscriptionCheckout.visibility = GONE
        }

        binding.subscriptionPlanName.text = offer.title
        binding.subscriptionPlanPrice.text = generatePrice(offer)
        // Shows the billing cycle's period unit as given; a missing billing cycle leaves the
        // period blank.
        binding.subscriptionPlanPeriod.text = offer.billingCycle?.periodUnit
        binding.subscriptionPlanText.text = offer.description
    }

    private fun generatePrice(offer: OfferData): String {
        val result = StringBuilder()

        // getCurrencyInstance uses the device's default locale for symbol placement and
        // separators, while the currency itself is set from the offer below.
        val currencyFormat = NumberFormat.getCurrencyInstance()
        currencyFormat.maximumFractionDigits = 2

        try {
            val currency = offer.price?.currency ?: "USD"
            // A missing currency defaults to USD, and a code that Currency.getInstance rejects
            // throws IllegalArgumentException, which also falls back to USD.
            currencyFormat.currency = Currency.getInstance(currency)
        } catch (ex: IllegalArgumentException) {
            // If we can't determine the currency, we'll revert to USD
            currencyFormat.currency = Currency.getInstance("USD")
        }

        // A missing price or amount formats as zero; for example, in a US English locale an amount
        // of 12.5 in USD prints as $12.50.
        result.append(currencyFormat.format(offer.price?.amount ?: 0.0))

        return result.toString()
    }
}
