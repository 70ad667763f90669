/*
 * Replaces FirebaseAnalytics with the recording AnalyticsSdk shadow, runs the app through launch,
 * a tracked link, a persona switch and an OTT login, and checks the events and user properties the
 * app handed to Firebase. AnalyticsSdk keeps its records in companion collections, so every
 * FirebaseAnalytics instance writes to the one list and map that the test reads.
 */
package com.vallavel.alliance.sys.providers.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.loginWithOTT
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@Config(shadows = [AnalyticsSdk::class])
class AnalyticsJobTest : AppJobTest() {
    /**
     * Parameter bundles of every recorded event with this name, in logging order.
     */
    private fun logged(name: String) = AnalyticsSdk.events.filter { it.first == name }.map { it.second }
    private fun Bundle.toMap() = keySet().associateWith { get(it) }

    @Test
    fun screenViewsClicksPersonaSwitchesAndUserPropertiesReachFirebase() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // Screen views can arrive after launch returns, so this waits for the home view before
        // picking the last one.
        host.waitUntil { logged(FirebaseAnalytics.Event.SCREEN_VIEW).any { it.getString("screen_name") == "Lions Home" } }
        val home = logged(FirebaseAnalytics.Event.SCREEN_VIEW).last { it.getString("screen_name") == "Lions Home" }
        assertEquals(mapOf("name" to "Lions Home", "persona" to "lions", "screen_name" to "Lions Home", "screen_class" to "Lions Home"), home.toMap())

        // %20 decodes to a space, so the click is logged as Home Banner.
        host.open("client-app://generic_message?click_tracking_name=Home%20Banner")
        assertEquals("Home Banner", logged("fr_click").single().getString("name"))
        host.tap("Open main menu")
        host.tap("Bears")
        assertEquals("bears", logged("fr_persona_switch").last().getString("persona"))

        CoreModule.mainStore.dispatch(loginWithOTT("s-1"))
        // Lets the work started by the login dispatch finish before LOGIN and the user properties
        // are read.
        host.settle()
        assertEquals(1, logged(FirebaseAnalytics.Event.LOGIN).size)
        assertEquals(mapOf("os" to "android", "logged_in" to "true", "user_id" to "s-1", "location_on" to "false"),
            AnalyticsSdk.properties.filterKeys { it in setOf("os", "logged_in", "user_id", "location_on") })
    }
}

/** What the app hands to the analytics SDK, recorded at Firebase Analytics' own calls. */
@Implements(value = FirebaseAnalytics::class, isInAndroidSdk = false)
class AnalyticsSdk {
    @Implementation
    fun logEvent(name: String, params: Bundle?) { events.add(name to (params ?: Bundle())) }

    /**
     * A null value is stored as (null), since ConcurrentHashMap rejects null values.
     */
    @Implementation
    fun setUserProperty(name: String, value: String?) { properties[name] = value ?: "(null)" }

    @Implementation
    fun setUserId(id: String?) { properties["user_id"] = id ?: "(null)" }

    companion object {
        val events = CopyOnWriteArrayList<Pair<String, Bundle>>()
        val properties = ConcurrentHashMap<String, String>()
    }
}
