package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IPayloadLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import timber.log.Timber

/**
 * Registry of the SDK providers and of the deep-link hosts they handle. Providers register
 * themselves from their own init (see AllianceApp); the lists below are filtered from them in
 * registration order.
 */
object ProviderManager {
    private val mProviders = LinkedHashMap<String, ProviderBase>()
    private val mDeepLinkables = HashMap<String, DeepLinkable>()
    private var mAppContext: Context? = null

    fun init(context: Context) {
        mAppContext = context.applicationContext
    }

    /**
     * A second provider under the same key replaces the first.
     */
    fun addProviderWithKey(key: String, provider: ProviderBase) {
        Timber.d("Provider registered: $key")
        mProviders[key] = provider
    }

    fun getProvider(key: String): ProviderBase? = mProviders[key]

    fun registerDeepLinkable(host: String, deepLinkable: DeepLinkable) {
        mDeepLinkables[host] = deepLinkable
    }

    fun hasDeepLinkable(host: String): Boolean = mDeepLinkables.containsKey(host)

    fun canProviderHandleDeepLink(host: String): Boolean = hasDeepLinkable(host)

    /**
     * Hands the link to the DeepLinkable registered for host; an unknown host does nothing.
     */
    fun handleDeepLink(context: Context?, host: String, uri: Uri, args: Bundle) {
        mDeepLinkables[host]?.handleDeepLink(context ?: mAppContext, uri, args)
            ?: Timber.w("No provider handles the deep link host $host")
    }

    /**
     * The push provider marked as main, or null when none is registered.
     */
    val mainNotificationProvider: PushProvider?
        get() = getNotificationProviders().firstOrNull { it.isMainProvider }

    fun getNotificationProviders(): List<PushProvider> = mProviders.values.filterIsInstance<PushProvider>()

    fun getVersionableProviders(): List<VersionableProvider> = mProviders.values.filterIsInstance<VersionableProvider>()

    fun getPayloadLaunchers(): List<IPayloadLauncher> = mProviders.values.filterIsInstance<IPayloadLauncher>()

    fun getTicketingCredentialManagers(): List<TicketingCredentialManager> =
        mProviders.values.filterIsInstance<TicketingCredentialManager>()
}
