package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.net.Uri

/**
 * Provider that broadcasts the note that it is can be launched as a loyalty product
 */
interface LoyaltyProvider : ProviderBase, VersionableProvider {
    fun initialize(context: Context)

    /**
     * Initialization is a separate call from launching, so callers can check this before launch.
     */
    fun isInitialized() : Boolean

    fun launch(context: Context)

    fun launchWithDefaultView(context: Context, view: String)

    fun openObject(context: Context, item: Class<Any>, itemId: String)

    fun loadUrl(uri: Uri)

    /**
     * Observers are typed Any, and each implementation decides which types it accepts.
     */
    fun removeObserver(observer: Any)

    fun addObserver(observer: Any)
}
