package com.vallavel.alliance.ui.activities.pitch

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.util.ButtonUtil
import timber.log.Timber

abstract class PitchActivityBase : AppCompatActivity() {

    abstract fun getComponentLookupKey(): String?

    var mComponent: Component? = null

    abstract fun setupBindings()

    /**
     * Add the [TextView] button to the corresponding parent layout
     * based upon the implementing subclass
     */
    abstract fun addButtonToContainer(view: TextView?)

    /**
     * Order matters: setupBindings reads mComponent, so it must be loaded first, and
     * generateButtons calls addButtonToContainer, which needs the binding set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadComponent()
        setupBindings()
        generateButtons()
    }

    /**
     * Load the component for this pitch screen
     */
    open fun loadComponent() {
        mComponent = ComponentProvider.releaseComponent(getComponentLookupKey())
    }

    /**
     * Generate primary and secondary button styled with [ButtonUtil]
     * This method supports subclass implementations as the buttons are added to different parent view
     * groups depending on the implementation
     */
    open fun generateButtons() {
        val primaryButton = ButtonUtil.createStyledOnboardingButton(
            this,
            mComponent,
            "primary_button") {
            handlePrimaryButtonPress()
        }
        // A secondary button is built only when "secondary_button_text" is configured; otherwise
        // only the primary button is added.
        mComponent?.takeIf { it.getStringConfigurationOrNull("secondary_button_text") != null }?.let { component ->
            val secondaryButton = ButtonUtil.createStyledOnboardingButton(
                this,
                component,
                "secondary_button") {
                handleSecondaryButtonPress()
            }
            (primaryButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                marginEnd = DesignUtils.dpToPx(4f, resources)
            }
            (secondaryButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                marginStart = DesignUtils.dpToPx(4f, resources)
            }
            // The primary button is added first so it sits at the start of the row.
            addButtonToContainer(primaryButton)
            addButtonToContainer(secondaryButton)
        } ?: run {
            addButtonToContainer(primaryButton)
        }
    }

    /**
     * Handle primary button press launching the
     * corresponding deep link and finishing the activity
     */
    open fun handlePrimaryButtonPress() {
        RoutingProvider.launchDeepLink(
            this,
            mComponent?.getStringConfigurationOrNull("primary_button_deep_link")
        )
        // The activity finishes even when the deep link is null.
        finish()
    }

    /**
     * Handle secondary button press launching the
     * corresponding deep link and finishing the activity
     */
    open fun handleSecondaryButtonPress() {
        RoutingProvider.launchDeepLink(
            this,
            mComponent?.getStringConfigurationOrNull("secondary_button_deep_link")
        )
        finish()
    }

    /**
     * Handle maybe later press
     */
    open fun handleSkipPress() {
        // Unlike the button handlers, this only logs and does not finish the activity.
        Timber.v("pitch maybe later pressed")
    }

    /**
     * Handle generic close press by finishing the activity
     */
    open fun handleClosePress() {
        finish()
    }

}
