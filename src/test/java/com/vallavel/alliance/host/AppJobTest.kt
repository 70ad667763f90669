package com.vallavel.alliance.host

import com.vallavel.alliance.standin.ConfigServer
import com.vallavel.alliance.standin.SubscriptionServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A job run from the app's start: the stand-in servers on loopback and the host (each test class
 * runs in a JVM of its own, so the app's singletons start fresh).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostActivity::class, HostLocation::class, HostAudioTrack::class, HostCastContext::class, HostSessionManager::class, HostCastButtonFactory::class, HostMediaSession::class, HostMediaController::class])
abstract class AppJobTest {
    protected lateinit var server: ConfigServer
    protected lateinit var host: AppHost
    protected val subscriptions = SubscriptionServer()

    @Before
    fun startServers() {
        server = ConfigServer().start()
        subscriptions.start()
        host = AppHost()
    }

    @After
    fun stopServers() = server.stop().also { subscriptions.stop() }

    /** The stand-in's release 827, to change before or while the app runs. */
    @Suppress("UNCHECKED_CAST")
    protected val release get() = (server.data["releases"] as Map<String, Any?>)["827"] as MutableMap<String, Any?>

    /** The release's app_config configurations, to change before launch (an empty onboarding_flow skips onboarding). */
    @Suppress("UNCHECKED_CAST")
    protected val appConfig: MutableMap<String, Any?>
        get() = (release["global_components"] as List<Map<String, Any?>>)
            .first { it["lookup_key"] == "app_config" }["configurations"] as MutableMap<String, Any?>

    /** Starts the app past onboarding (an empty onboarding_flow) and waits for the Lions persona's first screen. */
    protected fun launchToMainScreen(maxMs: Long = 20_000) {
        appConfig["onboarding_flow"] = ""
        host.launch()
        host.waitUntil(maxMs) { screen.contains("Welcome, Lions fans") }
    }

    /** What shows now, as the start command prints it. */
    protected val screen: String get() = host.describe()
}
