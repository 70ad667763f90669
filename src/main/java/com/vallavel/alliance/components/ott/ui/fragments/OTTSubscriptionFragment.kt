/*
 * Shows subscription marketing cards and offers, and runs a billing purchase flow that ends by
 * opening OTTActivity with a receipt request. onCreateView inflates the binding and initialises
 * BillingProvider. onViewCreated then wires the viewmodel, the adapter, the scroll tracking and
 * the observers, connects billing and starts loading. The viewmodel's offers become
 * SubscriptionView rows whose clicks start a purchase, and BillingProvider reports the outcome
 * through the IBillingActivityResponse callbacks. onDestroyView disconnects billing and drops the
 * binding, so every view access goes through a null-safe call.
 */
package com.vallavel.alliance.components.ott.ui.fragments

import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.OTTMarketingCardAdapter
import com.vallavel.alliance.components.ott.interfaces.OnOfferClickListener
import com.vallavel.alliance.components.ott.ui.SubscriptionView
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.viewmodel.OTTSubscribePitchViewModel
import com.vallavel.alliance.core.databinding.FragmentOttMarketingPitchBinding
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.exceptions.BillingClientException
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.billing.BillingProvider
import com.vallavel.alliance.sys.providers.billing.IBillingActivityResponse
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The fragment passes itself to BillingProvider.setActivityAndConnect, which is why it implements
 * the billing response callbacks.
 */
class OTTSubscriptionFragment : OTTBaseFragment(), IBillingActivityResponse {

    companion object {
        /**
         * Defaults to an empty bundle, so arguments is never null for fragments built here.
         */
        fun create(args: Bundle = bundleOf()): OTTSubscriptionFragment {
            val fragment = OTTSubscriptionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; each access uses ?. so callbacks that
     * arrive after the view is gone do nothing.
     */
    var binding: FragmentOttMarketingPitchBinding? = null
    private lateinit var viewmodel: OTTSubscribePitchViewModel
    private var layoutScrollSubscription: Disposable? = null
    /**
     * Receives every onScrolled event from the marketing recycler and feeds the debounced tracking
     * check in setupScrollHelper.
     */
    private val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * if the view is recreated.
     */
    var mAdapter:DataBindingAdapter<Any>? = OTTMarketingCardAdapter()

    override fun handleArguments() {
        super.handleArguments()
        // The component looked up here is later bound to the layout and handed to every
        // SubscriptionView.
        component = ComponentProvider.component("subscribe_pitch")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentOttMarketingPitchBinding.inflate(inflater, container, false)

        binding?.onboardingBackgroundLayout?.setBackgroundColor(ColorProvider.getColor("subscribe_pitch.background_color"))

        // Falls back to the application context when the fragment has none. This must run before
        // setActivityAndConnect in onViewCreated.
        BillingProvider.init(context ?: CoreModule.appContext)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Component
        if (component != null) {
            // The binding's component is left unset when the lookup returned null.
            binding?.component = component
        }

        // Default to true until we load offers
        showLoading(true)

        // Setup ViewModel
        viewmodel = ViewModelProvider(this).get(OTTSubscribePitchViewModel::class.java)

        // Setup Themes
        binding?.indeterminateBar?.indeterminateTintMode = PorterDuff.Mode.SRC_IN
        // Tints the spinner with the same colour as the primary button border text.
        binding?.indeterminateBar?.indeterminateTintList = ColorStateList.valueOf(
            ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color")
        )

        // viewmodel is lateinit and is assigned above, which must happen before setupObservers and
        // the load calls or they would throw.
        setupRecyclerAndAdapter()

        setupObservers()

        BillingProvider.setActivityAndConnect(this)

        // Start marketing cards and offers loading
        viewmodel.loadMarketingCards()
        // Loading stays visible until the offers observer fires, whatever the marketing cards do.
        viewmodel.loadOffers()
    }

    private fun setupRecyclerAndAdapter() {
        // Setup Marketing Card Recycler and Adapter
        binding?.ossMarketingRecycler?.adapter = mAdapter

        // Disable nested scrolling on the recycler
        binding?.ossMarketingRecycler?.isNestedScrollingEnabled = false

        setupScrollHelper()
    }

    private fun setupObservers() {
        // Marketing Cards
        viewmodel.marketingCardGroups.observe(viewLifecycleOwner, Observer { cards ->
            mAdapter?.submitList(cards)
        })

        // Offers
        viewmodel.offers.observe(viewLifecycleOwner, Observer { offers ->
            showLoading(false)
            // Loading is cleared on every emission. For example, an empty list gives isLoading
            // false and isEmpty true, and no rows are built.
            if (offers.isNotEmpty()) {
                // We have offers
                showEmpty(false)
                addOffers(offers)
            } else {
                showEmpty(true)
            }
        })
    }

    private fun setupScrollHelper() {
        // Check visible list items for tracking once scrolling settles
        binding?.ossMarketingRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pushes the scrolled recycler into the subject so the debounce can wait for the
                // scroll to settle.
                layoutScrollSubject.onNext(recyclerView)
            }
        })

        // Scroll events arrive every frame, so only a 300 ms pause triggers the tracking check.
        // Sixty events spaced 16 ms apart give one check, 300 ms after the last. Debounce emits on
        // RxJava's computation scheduler, so the check is posted back to the main thread.
        layoutScrollSubscription = layoutScrollSubject.debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { recyclerView -> recyclerView.post { checkListItemsForTracking() } },
                { error -> Timber.v("Error checking list items for trackables ${error.message}") }
            )
    }

    /**
     * A no-op if the debounce fires after the view has been destroyed.
     */
    private fun checkListItemsForTracking() {
        binding?.let {
            ListUtil.checkRecyclerItemsForTracking(it.ossMarketingRecycler)
        }
    }

    private fun addOffers(offers: List<OfferData>) {
        // Clearing first means a repeated offers emission replaces the rows rather than appending
        // duplicates.
        binding?.subscriptionListContainer?.removeAllViews()
        offers.forEach { offerData ->
            context?.let { ctx ->
                val view = SubscriptionView(ctx)
                // All rows share one listener, which routes clicks to onOfferSelected.
                view.setOfferClickListener(offerClickListener)
                view.setComponent(component)
                view.setOffer(offerData)
                // Rows are added in list order and are skipped entirely if the fragment has lost
                // its context.
                binding?.subscriptionListContainer?.addView(view)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the connect in onViewCreated; the binding is then released so later callbacks
        // find null.
        BillingProvider.disconnect()
        binding = null
    }

    private fun onOfferSelected(offer:OfferData) {
        // Opens the Purchase span, which handlePurchase or the failure branches close.
        RemoteLogger.logger?.startTransaction(LoggingSpan.Purchase)
        BillingProvider.purchaseFlow(activity as Activity?, offer)
    }

    private val offerClickListener = object : OnOfferClickListener {
        override fun onClick(offer: OfferData) {
            onOfferSelected(offer)
        }
    }

    override fun onBillingClientReady() {
        super.onBillingClientReady()
        Timber.i("Billing Client Connected")
    }

    override fun onPurchaseSuccess(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
        offer: OfferData
    ) {
        RemoteLogger.logger?.breadcrumb("onPurchaseSuccess with response code ${billingResult.responseCode} for offer ${offer.offerId}")
        // A null purchase list ends the callback after the breadcrumb and the span stays open.
        if(purchases == null) {return}
        // Only a purchase whose skus include this offer's Android product id is handled. If none
        // matches, the callback returns silently.
        val purchase = purchases.firstOrNull { p -> p.skus.contains(offer.appStoreProductIds.android) } ?: return
        handlePurchase(purchase, offer)
    }

    override fun onPurchaseFailure(billingResult: BillingResult, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb("onPurchaseFailure with response code ${billingResult.responseCode} for offer ${offer.offerId}")
        // ITEM_ALREADY_OWNED asks BillingProvider to look up the existing purchase and leaves the
        // span open. The other two branches close it.
        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                BillingProvider.queryPurchasedProductsForOffer(activity as Activity?,offer)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.WARNING, "Play Billing is not Supported on this device: ${Build.BRAND} ${Build.DEVICE}")
                RemoteLogger.logger?.w("Play Billing Feature is Not Supported On This Device")
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            }
            else -> {
                // Reached for every code except the two above, including user cancellation.
                Toast.makeText(context, "Purchase Failed", Toast.LENGTH_LONG).show()
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            }
        }
    }

    override fun onBillingClientConnectionFailed() {
        super.onBillingClientConnectionFailed()
        RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Billing Client Connection Failed With Max Number Of Attempts")
        RemoteLogger.logger?.w("Billing Client Connection Failed")
        // Recorded as a non-fatal exception so connection failures reach Crashlytics as well as
        // the remote log.
        FirebaseCrashlytics.getInstance().recordException(BillingClientException("BillingClient Connection Failed After Max Number of Attempts"))
    }

    private fun handlePurchase(purchase: Purchase, offer: OfferData) {
        // Without a context nothing happens and the Purchase span is not finished.
        context?.let {
            RemoteLogger.logger?.breadcrumb("Purchase Complete. Starting Send Receipt Activity")
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            val intent = Intent(it, OTTActivity::class.java)
            // The lookup key tells OTTActivity which component to load for the handshake screen.
            intent.putExtra("component_lookup_key", "purchase_handshake")
            intent.putExtra(
                "billing_offer_id",
                ReceiptRequest(
                    offerId = offer.offerId,
                    packageName = it.packageName,
                    productId = purchase.skus.firstOrNull(),
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId
                )
            )
            it.startActivity(intent)
            // The host activity is closed so the user lands on the handshake screen instead of
            // returning to the pitch.
            activity?.finish()
        }
    }

    private fun showLoading(loading:Boolean) {
        // Drives the layout's loading state through data binding; ignored once the binding is
        // null.
        binding?.isLoading = loading
    }

    private fun showEmpty(empty:Boolean) {
        // Drives the empty-state layout; it is set only when offers arrive, never while loading.
        binding?.isEmpty = empty
    }

}
