/*
 * Builds the pitch screen's views for the component loaded by the base class. It binds that
 * component to the layout and colors the background and message text from the component's
 * configuration, with resource fallbacks. It picks background and foreground images named after
 * the component's lookup key. It wires the skip and close controls to their handlers, and the
 * terms and privacy links to deep links from the configuration. Buttons created by the base class
 * are appended to the button container. The base onCreate calls setupBindings before
 * generateButtons, which addButtonToContainer needs because binding is lateinit.
 */
package com.vallavel.alliance.ui.activities.pitch

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityPitchScreenBinding
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.squareup.picasso.Picasso

abstract class PitchActivity : PitchActivityBase() {

    lateinit var binding: ActivityPitchScreenBinding

    override fun setupBindings() {
        val viewBind = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_pitch_screen)
        binding = viewBind as ActivityPitchScreenBinding
        binding.component = mComponent
        binding.onboardingBackgroundLayout.background = ColorDrawable(
                ColorProvider.getSafeComponentColor(this, mComponent, "background_color", R.color.onboarding_bg_color)
        )
        // A background image is set only when a drawable named "<lookupKey>_background" is found;
        // with a null component the template yields "null_background".
        ResourceProvider.getDrawable("${mComponent?.lookupKey}_background")?.also {
            binding.onboardingBackgroundImage.setImageDrawable(it)
        }
        // The default onboarding foreground resource id is passed as the fallback, and Picasso
        // loads whatever id comes back.
        ResourceProvider.getDrawableIdentifier(
                "${mComponent?.lookupKey}_foreground",
                R.drawable.onboarding_foreground
        ).also {
            Picasso.get()
                    .load(it)
                    .into(binding.onboardingForegroundImage)
        }
        binding.onboardingDescriptionText.setTextColor(
                ColorProvider.getSafeComponentColor(this, mComponent, "message_text_color", R.color.onboarding_message_text)
        )
        binding.onboardingMaybeLater.setOnClickListener {
            handleSkipPress()
        }
        binding.onboardingCloseImage.setOnClickListener {
            handleClosePress()
        }
        binding.onboardingTermsLink.setOnClickListener {
            // A tap does nothing when the component or its configured deeplink is absent.
            mComponent?.getStringConfigurationOrNull("terms_of_service_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }
        binding.onboardingPrivacyLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("privacy_policy_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }
    }

    override fun addButtonToContainer(view: TextView?) {
        view?.let {
            binding.onboardingButtonContainer.addView(view)
            // After each add, weightSum is reset to the current child count, so it is 1 with only
            // the primary button and 2 once the secondary button is added.
            binding.onboardingButtonContainer.weightSum = binding.onboardingButtonContainer.childCount.toFloat()
        }
    }

}
