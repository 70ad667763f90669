/*
 * Checks that a refused anonymous Firebase sign-in at launch still lets the app reach its drawer
 * screen. Once sign-in is allowed again and the app comes back from the background with a newer
 * release date, the test expects a signed-in user whose Firestore document holds their uid,
 * platform and installation id. The order matters: disable sign-in, launch, re-enable, raise the
 * release date, then leave and come back.
 */
package com.vallavel.alliance.sdks.firebaseauth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FirestoreUserJobTest : AppJobTest() {
    @Test
    fun aRefusedSignInLeavesTheAppRunningAndTheNextLoadWritesTheUserDocument() {
        appConfig["onboarding_flow"] = ""
        FirebaseAuth.getInstance().anonymousSignInEnabled = false
        host.launch()
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertNull(FirebaseAuth.getInstance().currentUser)

        // the sign-in is allowed again; a newer configuration reloads when the app comes back
        FirebaseAuth.getInstance().anonymousSignInEnabled = true
        // A last_updated later than any stored one, so the return from the background finds a
        // configuration update to load.
        release["last_updated"] = "2026-06-01 00:00:00"
        host.leave()
        host.comeBack()
        host.waitUntil { FirebaseAuthProvider.provider.firebaseUser != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val document = FirebaseFirestore.getInstance().collection("app_users_oracle").document(uid).get()
        // get() returns a task, so the wait covers both its completion and the document having
        // been written; a document that does not exist yet completes with null data.
        host.waitUntil { document.isComplete && document.result.data != null }
        // Only these three fields are compared, so other fields in the document do not matter; a
        // null installation id is expected as an empty string.
        assertEquals(mapOf("uuid" to uid, "os" to "android", "installation_id" to (UserProvider.installationId ?: "")),
            document.result.data!!.filterKeys { it in setOf("uuid", "os", "installation_id") })
    }
}
