/*
 * Dispatches actions into the app's store and compares the resulting AppState slices against
 * expected copies. assertSteps chains actions so that each step's expected value is the previous
 * slice with one change applied, and it also checks that the previous slice was not mutated. Since
 * the store is shared, several tests first dispatch an action that puts the slice into a known
 * state before stepping.
 */
package com.vallavel.alliance.sys.redux.reducers

import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.actions.*
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.sys.redux.state.PurchaseEventSource
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingEventSource
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.Action
import org.robolectric.RobolectricTestRunner

/** The reducers through the app's own store; only the user test dispatches user actions. */
@RunWith(RobolectricTestRunner::class)
class AppReducerTest {
    /**
     * A getter rather than a stored field, so each use reads CoreModule.mainStore again.
     */
    private val store get() = CoreModule.mainStore

    /**
     * Dispatches and then returns the whole new state, so a caller can pick any slice from the
     * result.
     */
    private fun dispatch(action: Action): AppState = store.dispatch(action).let { store.state }

    /** Each action gives the slice before it with [change] applied and leaves that earlier slice as it was. */
    private fun <S : Any> assertSteps(slice: (AppState) -> S?, vararg steps: Pair<Action, (S) -> S>) {
        // The slice must be non-null before the first step; !! throws otherwise, and so does a
        // step whose action leaves the slice null.
        var previous = slice(store.state)!!
        for ((action, change) in steps) {
            // A string snapshot taken before dispatch; the slices are data classes that print
            // every field, so an in-place change to the old slice shows up as a different string.
            val kept = previous.toString()
            val now = slice(dispatch(action))!!
            // The action's own toString labels the failure, so a failing step names its action.
            assertEquals("$action", change(previous), now)
            assertEquals("$action left the earlier state as it was", kept, previous.toString())
            // The next step builds on the slice this action produced.
            previous = now
        }
    }

    /**
     * Sets a bare persona with lookup key lions, which the tracking and purchase states copy into
     * their persona field.
     */
    private fun lions() { AppPersonaProvider.currentPersona = Persona().apply { lookupKey = "lions" } }

    @Test
    fun anActionChangesOnlyItsOwnSlice() {
        // Touches auth, tracking, purchase and view before the lifecycle action so that those
        // slices hold values when compared.
        dispatch(UserLoggedIn("menu"))
        dispatch(PurchaseAddPaymentAction())
        val before = dispatch(UserLoadedMainDeeplink(Uri.parse("client-app://home")))
        val after = dispatch(ApplicationOnStart())
        assertEquals(CurrentLifeCycleState.started, after.lifecycleState?.currentLifeCycleState)
        // A lifecycle action must hand back each other slice as the same object, not an equal
        // copy.
        listOf<(AppState) -> Any?>({ it.authState }, { it.trackingState }, { it.userState }, { it.viewState }, { it.purchaseState })
            .forEach { assertSame(it(before), it(after)) }
    }

    @Test
    fun authFollowsLoginLogoutAndUpdate() {
        // Start logged out so the first step flips loggedIn.
        dispatch(UserLoggedOut())
        assertSteps({ it.authState },
            UserLoggedIn() to { it.copy(loggedIn = true) },
            UserLoggedOut() to { it.copy(loggedIn = false) },
            UserLoggedInUpdate(true) to { it.copy(loggedIn = true) })
    }

    @Test
    fun lifecycleKeepsTheLatestEventWithTheLaunchCountAndMessage() {
        // An empty RemoteMessage is enough for the state to carry.
        val message = RemoteMessage(Bundle())
        // Sets launchCount to 7 first; every later step keeps it until
        // ApplicationLaunchFinished(8) replaces it, and remoteMessage likewise stays after the
        // message step.
        dispatch(ApplicationLaunchFinished(7))
        assertSteps({ it.lifecycleState },
            ApplicationDidReceiveMessage(message) to { it.copy(currentLifeCycleState = CurrentLifeCycleState.didReceiveMessage, remoteMessage = message) },
            ApplicationOnCreate() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.created) },
            ApplicationOnStart() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.started) },
            ApplicationOnResume() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.resumed) },
            ApplicationOnPause() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.paused) },
            ApplicationOnStop() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.stopped) },
            ApplicationOnDestroy() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.destroyed) },
            ApplicationDidFinishOnBoarding() to { it.copy(currentLifeCycleState = CurrentLifeCycleState.didFinishOnBoarding) },
            ApplicationLaunchFinished(8) to { it.copy(currentLifeCycleState = CurrentLifeCycleState.launchFinished, launchCount = 8) })
    }

    @Test
    fun userStartsFromTheStoredUserAndEachActionSetsItsFields() {
        // The user slice is rebuilt from UserProvider, so the email set here appears after an
        // unrelated PushIdUpdated.
        UserProvider.email = "fan@example.org"
        assertEquals("fan@example.org", dispatch(PushIdUpdated("p1")).userState?.email)
        // Each action sets only its own fields; AllianceCleengTokenUpdated leaves the slice equal
        // to before.
        assertSteps({ it.userState },
            TicketingUpdated("t1", "Ann", "Lee", "ann@example.org") to { it.copy(ticketingId = "t1", firstName = "Ann", lastName = "Lee", email = "ann@example.org") },
            UserInfoUpdated("Bo", "Ng", "bo@example.org") to { it.copy(firstName = "Bo", lastName = "Ng", email = "bo@example.org") },
            PushIdUpdated("p2") to { it.copy(pushId = "p2") },
            TicketingUserTokenUpdated("tok") to { it.copy(userToken = "tok") },
            FavoriteTeamUpdated("bears") to { it.copy(favoriteTeam = "bears") },
            HivemindTagsUpdated(listOf("h")) to { it.copy(hivemindTags = listOf("h")) },
            FirebaseTagsUpdated(listOf("f")) to { it.copy(firebaseTags = listOf("f")) },
            AccessTagsUpdated(listOf("a")) to { it.copy(accessTags = listOf("a")) },
            AdvertisingIdUpdated("ad") to { it.copy(adId = "ad") },
            FCMTokenUpdated("fcm") to { it.copy(fcmToken = "fcm") },
            InstallationIdUpdated("inst") to { it.copy(installationId = "inst") },
            FirebaseAnalyticsIdUpdated("an") to { it.copy(analyticsId = "an") },
            SubscriberIdUpdated("sub") to { it.copy(subscriberId = "sub") },
            SubscriberPlanCodesUpdated("gold") to { it.copy(subscriberPlanCodes = "gold") },
            InVenueUpdated(true) to { it.copy(isInVenue = true) },
            UserIdUpdated("u") to { it.copy(userId = "u") },
            AllianceCleengTokenUpdated("c") to { it })
    }

    @Test
    fun viewActionsEachReplaceOneField() {
        val link = Uri.parse("client-app://news")
        val component = Component()
        val media = Media()
        val photo = Photo()
        // Clears currentComponent so that the step which sets it is a real change.
        dispatch(UserViewedComponent(null))
        // Each step replaces exactly one field and keeps the ones that earlier steps set.
        assertSteps({ it.viewState },
            UserLoadedMainDeeplink(link) to { it.copy(currentMainDeeplink = link) },
            UserViewedComponent(component) to { it.copy(currentComponent = component) },
            UserViewedContent(media) to { it.copy(currentContentItem = media) },
            UserViewedLockedMedia(media) to { it.copy(currentLockedMedia = media) },
            UserViewedPhoto(photo) to { it.copy(currentPhotoItem = photo) })
    }

    @Test
    fun eachTrackingActionGivesItsEvent() {
        // Several actions share an event: content and screen views both give view, and
        // NotificationSwitchAction gives opt-in when its third argument is true and opt-out when
        // it is null.
        listOf(
            ContentViewedAnalyticsAction() to TrackingEventType.view,
            ScreenViewedAnalyticsAction() to TrackingEventType.view,
            JudoScreenViewedAnalyticsAction() to TrackingEventType.judo_view,
            MediaStateUpdateAnalyticsAction() to TrackingEventType.media_state_update,
            MediaConsumedAnalyticsAction() to TrackingEventType.media_consumed,
            ItemClickedAnalyticsAction() to TrackingEventType.click,
            PersonaSwitchAnalyticsAction() to TrackingEventType.persona_switch,
            ShareAnalyticsAction() to TrackingEventType.share,
            MarketingCardViewedAnalyticsAction() to TrackingEventType.marketing_card_view,
            MarketingCardClickAnalyticsAction() to TrackingEventType.marketing_card_click,
            UserLoggedIn() to TrackingEventType.login,
            AdobeDirectTrackingAction() to TrackingEventType.adobe_action,
            AdobeDirectTrackingState() to TrackingEventType.adobe_view,
            NotificationSwitchAction(null, null, true) to TrackingEventType.notification_topic_opt_in,
            NotificationSwitchAction(null, null, null) to TrackingEventType.notification_topic_opt_out,
            WalletOpenedAnalyticsAction() to TrackingEventType.view_virtual_wallet,
            NotificationOpenedAnalyticsAction() to TrackingEventType.notification_open,
        ).forEach { (action, event) -> assertEquals("$action", event, dispatch(action).trackingState?.event) }
    }

    @Test
    fun eachTrackingStateStartsFreshWithItsPersona() {
        lions()
        // A tracking state with only its source set; each expected value below starts from it, so
        // no field from an earlier action may carry over.
        val fresh = TrackingState(TrackingEventSource.FanReach)
        assertEquals(fresh.copy(event = TrackingEventType.view, persona = "lions", id = "s1", name = "Home", title = "Start"),
            dispatch(ScreenViewedAnalyticsAction("s1", "Home", "Start")).trackingState)
        // The persona field takes the action's bears, not the current lions.
        assertEquals(fresh.copy(event = TrackingEventType.persona_switch, persona = "bears"),
            dispatch(PersonaSwitchAnalyticsAction("bears")).trackingState)
    }

    @Test
    fun purchaseEventsFollowTheFlagsAndStartFresh() {
        lions()
        // Returns only the event type, since the other purchase fields vary by action.
        fun event(action: PurchaseAction) = dispatch(action).purchaseState?.event
        // isMobileOrder and isCheckout pick the event: mobile without checkout gives
        // tx_purchase_view_event, mobile with checkout gives mo_begin_checkout, and non-mobile
        // with checkout gives tx_purchase_begin_checkout.
        assertEquals(PurchaseEventType.tx_purchase_view_event, event(PurchaseInteractionAction(isMobileOrder = true, isCheckout = false)))
        assertEquals(PurchaseEventType.mo_begin_checkout, event(PurchaseInteractionAction(isMobileOrder = true, isCheckout = true)))
        assertEquals(PurchaseEventType.tx_purchase_begin_checkout, event(PurchaseInteractionAction(isMobileOrder = false, isCheckout = true, eventId = "e1")))
        // PurchaseCompleteAction picks mo_purchase for mobile orders and
        // tx_purchase_complete_order otherwise.
        assertEquals(PurchaseEventType.mo_purchase, event(PurchaseCompleteAction(true, "o1", quantity = 1, grandTotal = 5.0, currencyCode = "EUR")))
        assertEquals(PurchaseEventType.tx_purchase_complete_order, event(PurchaseCompleteAction(false, "o1", quantity = 1, grandTotal = 5.0, currencyCode = "EUR")))
        // The whole state is compared, so nothing from the earlier purchase actions may remain:
        // orderId also fills transactionId, grandTotal fills value, and currencyCode fills
        // currency.
        assertEquals(PurchaseState(PurchaseEventSource.FanReach, PurchaseEventType.purchase, persona = "lions", orderId = "o2", grandTotal = 9.5,
                currencyCode = "EUR", transactionId = "o2", value = 9.5, currency = "EUR"),
            dispatch(GAPurchaseCompleteAction(false, "o2", grandTotal = 9.5, tips = null, tax = null, currencyCode = "EUR", items = null)).purchaseState)
    }
}
