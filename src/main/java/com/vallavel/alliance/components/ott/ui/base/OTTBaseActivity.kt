/*
 * Defers setup until AppPersonaProvider supplies the current persona: onCreate requests it, stores
 * it in persona, then calls onPersonaLoaded.
 */
package com.vallavel.alliance.components.ott.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona

abstract class OTTBaseActivity : AppCompatActivity() {
    abstract fun handleArguments(extras: Bundle)
    abstract fun setupBindings()
    abstract fun loadFragment()
    /**
     * Bindings come before handleArguments, so subclasses can use views there; missing extras
     * become an empty Bundle.
     */
    open fun onPersonaLoaded() {
        setupBindings()
        val args = intent.extras ?: bundleOf()
        handleArguments(args)
    }

    /**
     * Null until the provider's callback runs.
     */
    var persona: Persona? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppPersonaProvider.getCurrentPersona { persona ->
            this.persona = persona
            onPersonaLoaded()
        }
    }
}
