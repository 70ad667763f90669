package com.vallavel.alliance.sys.recovery

import android.content.Context
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider

/**
 * Registry of the items the recovery screen offers: the SDKs that can be launched on their own,
 * and whatever recovery providers add.
 */
object RecoveryProvider {

    private val items = linkedMapOf<String, RecoveryItem>()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
        ProviderManager.getVersionableProviders().filterIsInstance<LaunchableSdkProvider>().forEach {
            val name = it.getVersionInformation().first
            addRecoveryItem(RecoveryItem(name, name, null, it))
        }
    }

    @JvmStatic
    fun addRecoveryItem(item: RecoveryItem) {
        item.key?.let { items[it] = item }
    }

    @JvmStatic
    fun getProviderListing(): Map<String, RecoveryItem> = items
}
