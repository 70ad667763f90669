/*
 * Shows a full-screen pitch for the component looked up under "disaster_recovery", styling its
 * background, foreground image and text from that component's configuration and adding one or two
 * buttons. It overrides PitchActivityBase hooks: loadComponent fills mComponent, setupBindings
 * inflates the layout into binding, and generateButtons builds the buttons and passes each to
 * addButtonToContainer. Because binding is lateinit, setupBindings must run before any button is
 * added, or the container access throws.
 */
package com.vallavel.alliance.components.ott

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityPitchScreenVerticalButtonsBinding
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.pitch.PitchActivityBase
import com.vallavel.alliance.ui.util.ButtonUtil
import com.squareup.picasso.Picasso

class OTTDisasterActivity : PitchActivityBase() {

    lateinit var binding: ActivityPitchScreenVerticalButtonsBinding

    override fun setupBindings() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pitch_screen_vertical_buttons)
        binding.component = mComponent
        // Colors are read from component configuration keys, with an R.color default passed
        // alongside; the message text color below follows the same pattern.
        binding.onboardingBackgroundLayout.background = ColorDrawable(ColorProvider.getSafeComponentColor(this, mComponent, "background_color", R.color.onboarding_bg_color))

        // Background image
        ResourceProvider.getDrawable("${mComponent?.lookupKey}_background")?.let {
            // Runs only when a drawable named after the lookup key exists, e.g. a key of
            // disaster_recovery gives disaster_recovery_background; otherwise the layout's own
            // image stays. A null component makes the name null_background.
            binding.onboardingBackgroundImage.setImageDrawable(it)
        }

        // Foreground Image
        val drawableIdentifier = ResourceProvider.getDrawableIdentifier("${mComponent?.lookupKey}_foreground", R.drawable.onboarding_foreground)

        // The foreground name is built the same way, with R.drawable.onboarding_foreground passed
        // as the fallback identifier, and Picasso loads that resource id into the image view.
        Picasso.get()
            .load(drawableIdentifier)
            .into(binding.onboardingForegroundImage)

        // Colors
        binding.onboardingDescriptionText.setTextColor(ColorProvider.getSafeComponentColor(this, mComponent, "message_text_color", R.color.onboarding_message_text))

        // Text Links
        binding.onboardingMaybeLater.setOnClickListener { handleSkipPress() }
        binding.onboardingTermsLink.setOnClickListener {
            // Tapping the terms link with no terms_of_service_on_tap_deeplink configured does
            // nothing; the privacy link below follows the same rule with its own key.
            mComponent?.getStringConfigurationOrNull("terms_of_service_on_tap_deeplink")?.let { url ->
                PackageUtils.safeLaunchUrl(this, url)
            }
        }
        binding.onboardingPrivacyLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("privacy_policy_on_tap_deeplink")?.let { url ->
                PackageUtils.safeLaunchUrl(this, url)
            }
        }
    }

    override fun addButtonToContainer(view: TextView?) {
        // A null view is dropped silently, so a button that failed to build leaves the container
        // unchanged.
        view?.let {
            binding.onboardingButtonContainer.addView(it)
        }
    }

    override fun loadComponent() {
        mComponent = ComponentProvider.component(getComponentLookupKey())
    }

    override fun handlePrimaryButtonPress() {
        RoutingProvider.launchDeepLink(this, mComponent?.getStringConfigurationOrNull("primary_button_deep_link"))
    }

    override fun handleSecondaryButtonPress() {
        RoutingProvider.launchDeepLink(this, mComponent?.getStringConfigurationOrNull("secondary_button_deep_link"))
    }

    override fun getComponentLookupKey(): String = "disaster_recovery"

    override fun generateButtons() {
        // Make primary button
        val primaryButton = ButtonUtil.createStyledOnboardingButtonWithSetHeight(
            this,
            mComponent,
            "primary_button"
        ) { handlePrimaryButtonPress() }

        // Make secondary button if present on the component
        if (mComponent?.getStringConfigurationOrNull("secondary_button_text") != null) {
            // The secondary button is created only when secondary_button_text is configured; the
            // extra true argument is the one difference from the primary call.
            val secondaryButton = ButtonUtil.createStyledOnboardingButtonWithSetHeight(
                this,
                mComponent,
                "secondary_button",
                true
            ) { handleSecondaryButtonPress() }

            // Add the primary/secondary button to the onboarding layout
            addButtonToContainer(primaryButton)
            // Both branches add the primary button first, so it always comes before the secondary
            // one in the container.
            addButtonToContainer(secondaryButton)
        } else {
            // If Screen is only one button...
            addButtonToContainer(primaryButton)
        }
    }
}
