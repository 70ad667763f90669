/*
 * Builds spoken accessibility labels by appending a localized role word from LanguageProvider to a
 * content description. For disabled buttons it also appends the literal "Dimmed. ".
 */
package com.vallavel.alliance.ui.util

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.LanguageProvider

import kotlin.jvm.JvmStatic

object ContentDescriptionHelper {
    /**
     * Delegates with enabled set to true, so this overload never adds the dimmed suffix.
     */
    @JvmStatic
    fun getTraitedLabel(
        contentDescription: String?,
        trait: ADATrait = ADATrait.BUTTON
    ): String = getTraitedLabel(contentDescription, trait, true)

    @JvmStatic
    fun getTraitedLabel(
        contentDescription: String?,
        trait: ADATrait = ADATrait.BUTTON,
        enabled: Boolean
    ): String = when (trait) {
        // For a disabled "Save" button this yields "Save. ", then the localized button word, then
        // ". Dimmed. ".
        ADATrait.BUTTON ->
            contentDescription + ". " +
                    LanguageProvider.getString(R.string.button) + ". " +
                    (if (enabled) "" else "Dimmed. ")

        // Before Android P the role word is appended as text; from P on the description is
        // returned alone.
        ADATrait.HEADING ->
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                contentDescription + ". " +
                        LanguageProvider.getString(R.string.heading) + "."
            }
            else
                "$contentDescription"


        ADATrait.IMAGE ->
            contentDescription + ". " +
                    LanguageProvider.getString(R.string.image) + "."

        ADATrait.BUTTON_UNTRAITED ->
            contentDescription + ". " +
                    (if (enabled) "" else "Dimmed. ")
    }

    enum class ADATrait {
        BUTTON, HEADING, IMAGE, BUTTON_UNTRAITED
    }
}
