/*
 * Uses Robolectric's connectivity shadows to change a network's capabilities after launch and
 * checks that UserProvider's connection type follows. It reads cellular at start, wifi once a
 * network reports the Wi-Fi transport, and cellular again when that network reports no transport.
 * host.settle() runs between each change and its check so the app's callback has run.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

class ConnectivityJobTest : AppJobTest() {
    @Test
    fun theConnectionTypeFollowsTheNetworks() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        val manager = shadowOf(host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val wifi = ShadowNetwork.newInstance(7)
        // what a network request asks by default, and the transports given
        fun transport(vararg types: Int) = ShadowNetworkCapabilities.newInstance().also { c ->
            listOf(12, 13, 14, 15, 28).forEach { shadowOf(c).addCapability(it) }
            types.forEach { shadowOf(c).addTransportType(it) }
        }
        assertEquals("cellular", UserProvider.user.connectionType)
        manager.setNetworkCapabilities(wifi, transport(NetworkCapabilities.TRANSPORT_WIFI))
        host.settle()
        assertEquals("wifi", UserProvider.user.connectionType)
        // The same network with no transport at all falls back to cellular rather than keeping
        // wifi.
        manager.setNetworkCapabilities(wifi, transport())
        host.settle()
        assertEquals("cellular", UserProvider.user.connectionType)
    }
}
