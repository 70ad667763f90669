/*
 * Launches the app and checks that Sentry is enabled. It then records every finished transaction
 * through a beforeSendTransaction hook. Loading offers in the subscribe pitch must send one "Fetch
 * Offers And Entitlements" transaction whose two child spans, offers then entitlements, both carry
 * an end timestamp.
 */
package com.vallavel.alliance.sys.util.logging

import com.vallavel.alliance.components.ott.ui.viewmodel.OTTSubscribePitchViewModel
import com.vallavel.alliance.host.AppJobTest
import io.sentry.Sentry
import io.sentry.protocol.SentryTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList

class RemoteLoggingJobTest : AppJobTest() {
    @Test
    fun sentryStartsAndTheSubscribePitchOpensAndClosesItsSpans() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        assertTrue(Sentry.isEnabled())
        val sent = CopyOnWriteArrayList<SentryTransaction>()
        // Sampling at 1.0 keeps every transaction, and the hook's null return drops each one after
        // it is added to sent, so transactions are only recorded.
        Sentry.getCurrentScopes().options.apply {
            tracesSampleRate = 1.0
            setBeforeSendTransaction { transaction, _ -> sent.add(transaction); null }
        }
        OTTSubscribePitchViewModel().loadOffers()
        host.waitUntil { sent.any { it.transaction == "Fetch Offers And Entitlements" } }
        val pitch = sent.single { it.transaction == "Fetch Offers And Entitlements" }
        // A span whose timestamp is null was never finished, so each pair must read true.
        assertEquals(listOf("Fetch Offers" to true, "Fetch Entitlements" to true), pitch.spans.map { it.op to (it.timestamp != null) })
    }
}
