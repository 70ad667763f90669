/*
 * Runs an onboarding flow of a favourite persona picker followed by location setup. Picking a
 * group and then a team stores that team's id in default preferences and queues a messaging topic
 * subscription for it. Declining location leads to the main screen with that team's welcome.
 */
package com.vallavel.alliance.components.favoritepersona

import android.content.Context
import androidx.preference.PreferenceManager
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PersonaPickerJobTest : AppJobTest() {
    @Test
    fun aPickStoresTheFavouriteSubscribesItsTopicAndGoesOn() {
        // Pipe-separated onboarding steps, which the test sees run in this order.
        appConfig["onboarding_flow"] = "favorite_persona_selector|location_setup"
        host.launch()
        host.waitUntil { host.top is PersonaPickerActivity }
        assertTrue(screen, screen.contains("Choose your favourite team\nNORTH\nSOUTH"))

        host.tap("SOUTH")
        host.tap("Bears")
        host.waitUntil { screen.contains("Share your location") }
        assertEquals("bears", PreferenceManager.getDefaultSharedPreferences(host.app).getString("favorite_persona_id", null))
        // FCM queues the topic operations the app asked for (no Play services here to send them)
        val topics = host.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // The queue is stored as one comma-separated string, so the entry is matched whole after
        // splitting rather than as a substring.
        assertTrue(topics.all.toString(), topics.getString("topic_operation_queue", "")!!.split(",").contains("S!bears"))

        host.tap("Not now")
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
    }
}
