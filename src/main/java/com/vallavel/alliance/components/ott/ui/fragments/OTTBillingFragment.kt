/*
 * Shows a waiting screen while a purchase receipt is sent, then either closes the activity or
 * shows an error panel with retry and contact-support buttons. handleArguments reads the component
 * and the receipt. onCreateView applies colors and wires the buttons. onViewCreated creates the
 * view model, attaches the observer and sends the receipt. The view model's billingResponse drives
 * the screen: on success, entitlements and access tags load and the activity finishes; on failure,
 * the error panel shows the subscriber id and the result message. Back presses are disabled while
 * processing and re-enabled on error, or when access tags report the user is not logged in.
 */
package com.vallavel.alliance.components.ott.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.viewmodel.OTTBillingViewModel
import com.vallavel.alliance.core.databinding.FragmentOttBillingBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.util.ButtonUtil
import timber.log.Timber

class OTTBillingFragment : OTTBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and does
     * nothing once the view is gone.
     */
    var binding: FragmentOttBillingBinding? = null
    private lateinit var viewmodel: OTTBillingViewModel
    /**
     * Stays null when the argument is missing; null is passed to sendReceipt unchanged.
     */
    var receipt: ReceiptRequest? = null

    override fun handleArguments() {
        super.handleArguments()

        component = ComponentProvider.component("purchase_handshake")

        // The as? cast yields null instead of throwing when the stored value is not a
        // ReceiptRequest.
        receipt = arguments?.getSerializable(ARG_BILLING_OFFER_ID) as? ReceiptRequest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOttBillingBinding.inflate(inflater, container, false)

        // Colors are looked up by keys under "purchase_handshake.", and every text view below
        // shares the text_color key.
        binding?.billingBackground?.setBackgroundColor(ColorProvider.getColor("purchase_handshake.background_color"))
        binding?.indeterminateBar?.indeterminateDrawable?.setTint(ColorProvider.getColor("purchase_handshake.spinner_color"))
        binding?.subscriptionCustomerId?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionStatusCode?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorStatusCodeDesc?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorCustId?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingHeader?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorHeader?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorDescription?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingWaitText?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))

        // This runs before viewmodel is assigned in onViewCreated; the click handlers read
        // viewmodel only when clicked, by which time it exists.
        setupButtons()

        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The component is bound only when handleArguments found one.
        if (component != null) {
            binding?.component = component
        }

        // ViewModelProvider(this) scopes the view model to this fragment rather than the activity.
        viewmodel = ViewModelProvider(this)[OTTBillingViewModel::class.java]

        // The observer is attached before the first send so the response updates this view.
        setupObservers()

        Timber.i("$receipt")

        viewmodel.sendReceipt(receipt)
    }

    private fun setupButtons() {
        binding?.subscriptionHandshakeRetry?.background =
            ButtonUtil.generateButtonBackground(
                ColorProvider.getColor("purchase_handshake.primary_button_color"),
                ColorProvider.getColor("purchase_handshake.primary_button_border_text_color"),
            )

        binding?.subscriptionHandshakeContact?.background =
            ButtonUtil.generateButtonBackground(
                ColorProvider.getColor("purchase_handshake.primary_button_color"),
                ColorProvider.getColor("purchase_handshake.primary_button_border_text_color"),
            )

        // Retry resets to the progress panel, starts a new Receipt logging transaction and resends
        // the same receipt held in the field.
        binding?.subscriptionHandshakeRetry?.setOnClickListener {
            showProgress()
            RemoteLogger.logger?.startTransaction(LoggingSpan.Receipt)
            viewmodel.sendReceipt(receipt)
        }

        binding?.subscriptionHandshakeContact?.setOnClickListener {
            // With no contact_support_deeplink configured, the click does nothing.
            component?.getStringConfigurationOrNull("contact_support_deeplink")?.let { theDeepLink ->
                PackageUtils.safeLaunchUrl(context, theDeepLink)
            }
        }
    }

    private fun showProgress() {
        binding?.subscriptionBillingProcessing?.visibility = View.VISIBLE
        binding?.subscriptionBillingError?.visibility = View.GONE
        (activity as? OTTActivity)?.disableBackPresses()
    }

    private fun showError() {
        binding?.subscriptionBillingProcessing?.visibility = View.GONE
        binding?.subscriptionBillingError?.visibility = View.VISIBLE

        (activity as? OTTActivity)?.enableBackPresses()
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so results stop reaching the binding after onDestroyView.
        viewmodel.billingResponse.observe(
            viewLifecycleOwner,
            { result ->
                showProgress()

                if (result.success) {
                    SSOProvider.loadEntitlements()
                    loadAccessTags()
                } else {
                    showError()

                    // Shows the current user's subscriber id beside the failure message so both
                    // can be quoted to support.
                    binding?.subscriptionCustomerId?.text = UserProvider.user.subscriberId
                    binding?.subscriptionStatusCode?.text = result.message
                }
            },
        )
    }

    private fun loadAccessTags() {
        SSOProvider.loadAccessTags { loggedIn ->
            if (loggedIn) {
                // When this activity is the task root, finishing would leave no screen behind it,
                // so the persona's initial deep link is launched first.
                if (activity?.isTaskRoot == true) {
                    val deepLink =
                        AppPersonaProvider.currentPersona.initialDeepLink
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                    PackageUtils.safeLaunchIntent(context, intent)
                }
                // Reached for any logged-in result, whether or not the deep link was launched.
                activity?.finish()
            } else {
                // The progress view stays up; back presses are enabled so the user can leave.
                (activity as? OTTActivity)?.enableBackPresses()
                RemoteLogger.logger?.w("User is on handshake screen without being logged in, or network provider isn't CleengNetworkProvider")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A Receipt logging transaction is also started when the view is torn down, before the
        // binding is released.
        RemoteLogger.logger?.startTransaction(LoggingSpan.Receipt)
        binding = null
    }

    companion object {
        // Argument constants
        private const val ARG_BILLING_OFFER_ID = "billing_offer_id"

        /**
         * The default empty bundle gives no receipt argument, so receipt stays null.
         */
        fun create(args: Bundle = bundleOf()): OTTBillingFragment =
            OTTBillingFragment().apply {
                arguments = args
            }
    }
}
