/*
 * Tracks which network transports (Wi-Fi, cellular, Ethernet, VPN) the device is on and tells
 * registered listeners when any of them changes. On construction it sets four boolean flags from a
 * one-time query of the system connectivity service. It then builds one network request and one
 * callback per transport and registers them. From then on the callbacks keep the flags current and
 * call notifyListeners. The query methods read those flags, while a single instance lives in the
 * companion object, created lazily by get, and listener registration goes through that instance
 * under a lock on the listener list.
 */
package com.vallavel.alliance.sys.providers

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.vallavel.alliance.sys.bootstrap.CoreModule
import java.util.LinkedList

/**
 * The constructor is private, so instances come only from the companion's init or get.
 */
class FRConnectivityManager private constructor(context: Context) {

    /**
     * Holds the application context, so the singleton keeps no reference to an Activity or other
     * short-lived context passed in.
     */
    private val mAppContext: Context
    private val manager: ConnectivityManager
    /**
     * Listener list; it is also the lock object for every read and write of itself.
     */
    private var mListeners: LinkedList<NetworkChangedCallback>

    /**
     * One flag per transport; the system callbacks set each one independently, so several can be
     * true at once, e.g. Wi-Fi and VPN together.
     */
    var isWifiConnection = false
    var isMobileConnection = false
    var isEthernetConnection = false
    var isVPNConnection = false

    /**
     * These are assigned in setupNetworkMonitoringRequests, which must run before
     * registerForUpdates or unregisterForUpdates reads them.
     */
    lateinit var wifiRequest: NetworkRequest
    lateinit var cellRequest: NetworkRequest
    lateinit var ethernetRequest: NetworkRequest
    lateinit var vpnRequest: NetworkRequest

    lateinit var wifiCallback: ConnectivityManager.NetworkCallback
    lateinit var cellCallback: ConnectivityManager.NetworkCallback
    lateinit var ethernetCallback: ConnectivityManager.NetworkCallback
    lateinit var vpnCallback: ConnectivityManager.NetworkCallback

    /**
     * Order matters: the flags get a starting value first, the requests and callbacks are built
     * next, and only then are they registered, since registering reads the lateinit fields.
     */
    init {
        mAppContext = context.applicationContext
        manager =
            mAppContext.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
        mListeners = LinkedList()
        updateConnectedFlags()
        setupNetworkMonitoringRequests()
        registerForUpdates()
    }

    /**
     * Picks the query by platform level, because activeNetwork exists only from API 23.
     */
    private fun updateConnectedFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getNetworkInfoM()
        } else {
            getNetworkInfoL()
        }
    }

    // Used below API 23
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getNetworkInfoL() {
        // Becomes true once any known network reports Wi-Fi; e.g. with a cellular and a Wi-Fi
        // network present, the loop ends with true. A null capability result counts as false.
        var suitable = false
        val networkInfoList = manager.allNetworks
        for (net in networkInfoList) {
            suitable = suitable ||
                manager.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
        // Only Wi-Fi versus cellular is decided here. Any result without Wi-Fi, including no
        // networks at all, sets the mobile flag, and the Ethernet and VPN flags are left
        // unchanged.
        if (suitable) {
            // Device connected via wifi
            isWifiConnection = true
            isMobileConnection = false
        } else {
            // Device connected via cellular
            isWifiConnection = false
            isMobileConnection = true
        }
    }

    // Used on API 23 and above
    @TargetApi(Build.VERSION_CODES.M)
    private fun getNetworkInfoM() {
        // Only the active network is examined. The branches test transports in the order Wi-Fi,
        // cellular, Ethernet, VPN, and the first match sets its flag alone, so a network reporting
        // both Wi-Fi and VPN ends with only isWifiConnection true. With no active network or no
        // matching transport, all four flags keep their previous values.
        val networkActive = manager.activeNetwork
        val capabilities = manager.getNetworkCapabilities(networkActive)
        if (capabilities != null && capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI,
            )
        ) {
            // Device connected via wifi
            isWifiConnection = true
            isMobileConnection = false
            isEthernetConnection = false
            isVPNConnection = false
        } else if (capabilities != null && capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR,
            )
        ) {
            // Device connected via cellular
            isWifiConnection = false
            isMobileConnection = true
            isEthernetConnection = false
            isVPNConnection = false
        } else if (capabilities != null && capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET,
            )
        ) {
            // Device connected via Ethernet
            isWifiConnection = false
            isMobileConnection = false
            isEthernetConnection = true
            isVPNConnection = false
        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            // Device connected via VPN
            isWifiConnection = false
            isMobileConnection = false
            isEthernetConnection = false
            isVPNConnection = true
        }
    }

    /**
     * Registers one callback per transport, reusing the same callback objects each time.
     * Construction already does this, so a further call should follow unregisterForUpdates.
     */
    fun registerForUpdates() {
        manager.registerNetworkCallback(wifiRequest, wifiCallback)
        manager.registerNetworkCallback(cellRequest, cellCallback)
        manager.registerNetworkCallback(ethernetRequest, ethernetCallback)
        manager.registerNetworkCallback(vpnRequest, vpnCallback)
    }

    /**
     * Stops all four callbacks; the flags then keep their last values until updates are registered
     * again.
     */
    fun unregisterForUpdates() {
        manager.unregisterNetworkCallback(wifiCallback)
        manager.unregisterNetworkCallback(cellCallback)
        manager.unregisterNetworkCallback(ethernetCallback)
        manager.unregisterNetworkCallback(vpnCallback)
    }

    private fun setupNetworkMonitoringRequests() {
        wifiRequest =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        ethernetRequest =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build()
        cellRequest =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        // Requests carry NET_CAPABILITY_NOT_VPN by default, which no VPN network has, so it is
        // removed here or this request would never match.
        vpnRequest =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build()
        // Each callback touches only its own transport's flag and then notifies every listener,
        // whatever the other flags hold.
        wifiCallback =
            object : ConnectivityManager.NetworkCallback() {

                /**
                 * Called when a wifi network that was available is lost.
                 *
                 * @param network The [android.net.Network] of the network that was lost.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    isWifiConnection = false
                    notifyListeners()
                }

                /**
                 * Called when a wifi network becomes available.
                 *
                 * @param network The [android.net.Network] of the network that was
                 * available.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    isWifiConnection = true
                    notifyListeners()
                }
            }
        cellCallback =
            object : ConnectivityManager.NetworkCallback() {
                /**
                 * Called when a cellular network that was available is lost.
                 *
                 * @param network The [android.net.Network] of the network that was lost.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    isMobileConnection = false
                    notifyListeners()
                }

                /**
                 * Called when a cellular network becomes available.
                 *
                 * @param network The [android.net.Network] of the network that was
                 * available.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    isMobileConnection = true
                    notifyListeners()
                }
            }
        ethernetCallback =
            object : ConnectivityManager.NetworkCallback() {
                /**
                 * Called when an ethernet network that was available is lost.
                 *
                 * @param network The [android.net.Network] of the network that was lost.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    isEthernetConnection = false
                    notifyListeners()
                }

                /**
                 * Called when an ethernet network becomes available.
                 *
                 * @param network The [android.net.Network] of the network that was
                 * available.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    isEthernetConnection = true
                    notifyListeners()
                }
            }
        vpnCallback =
            object : ConnectivityManager.NetworkCallback() {
                /**
                 * Called when a VPN network that was available is lost.
                 *
                 * @param network The [android.net.Network] of the network that was lost.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    isVPNConnection = false
                    notifyListeners()
                }

                /**
                 * Called when a VPN network becomes available.
                 *
                 * @param network The [android.net.Network] of the network that was
                 * available.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    isVPNConnection = true
                    notifyListeners()
                }
            }
    }

    /**
     * True only when cellular is the sole flag set; e.g. cellular plus VPN gives false.
     */
    fun isOnMobileConnectionOnly(): Boolean {
        return (isMobileConnection
            && !isWifiConnection
            && !isEthernetConnection
            && !isVPNConnection)
    }

    // Returns true when any transport is connected
    fun hasNoNetwork(): Boolean {
        // This is the OR of all four flags, so it is false only when every flag is false.
        return (isWifiConnection
            || isMobileConnection
            || isEthernetConnection
            || isVPNConnection)
    }

    /**
     * Anything other than cellular-only maps to "wifi", including Ethernet, VPN or no connection
     * at all; e.g. all flags false gives "wifi".
     */
    fun getCurrentNetworkString(): String {
        return if (isOnMobileConnectionOnly()) "cellular" else "wifi"
    }

    private fun notifyListeners() {
        // Copies the list under the lock, then calls the listeners outside it. This lets a
        // listener register or unregister during its callback without altering the list being
        // iterated and without holding the lock.
        val snapshot = synchronized(mListeners) { mListeners.toList() }
        for (listener in snapshot) {
            listener.onNetworkUpdate()
        }
    }

    private fun registerListenerImpl(listener: NetworkChangedCallback) {
        synchronized(mListeners) {
            // The duplicate check keeps each listener in the list at most once, so it is notified
            // once per change.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener)
            }
        }
    }

    private fun unregisterListenerImpl(listener: NetworkChangedCallback) {
        synchronized(mListeners) {
            // Removing a listener that was never registered does nothing.
            if (mListeners.contains(listener)) {
                mListeners.remove(listener)
            }
        }
    }

    /**
     * Implemented by code that wants a call after any transport flag changes; it gets no details
     * and reads the flags itself.
     */
    interface NetworkChangedCallback {
        fun onNetworkUpdate()
    }

    companion object {
        /**
         * Set by init and read by get; it stays uninitialized until one of them runs.
         */
        private lateinit var instance: FRConnectivityManager

        @JvmStatic
        fun init(context: Context = CoreModule.appContext) {
            // Each call builds and registers a fresh instance and replaces the stored one;
            // listeners on the previous instance are not carried over.
            instance = FRConnectivityManager(context.applicationContext)
        }

        @JvmStatic
        fun get(context: Context = CoreModule.appContext): FRConnectivityManager {
            // The context argument matters only on this first call; later calls return the
            // existing instance and ignore it.
            if (!::instance.isInitialized) {
                init(context)
            }
            return instance
        }

        /**
         * Uses the default context if the instance does not exist yet, so registering a listener
         * can create and start the monitor.
         */
        @JvmStatic
        fun registerListener(listener: NetworkChangedCallback) {
            get().registerListenerImpl(listener)
        }

        @JvmStatic
        fun unregisterListener(listener: NetworkChangedCallback) {
            get().unregisterListenerImpl(listener)
        }
    }
}
