/*
 * Tracks the current lifecycle phase, plus an optional launch count and received push message.
 */
package com.vallavel.alliance.sys.redux.state

import com.google.firebase.messaging.RemoteMessage
import org.rekotlin.StateType

data class LifecycleState(
    var currentLifeCycleState: CurrentLifeCycleState = CurrentLifeCycleState.none,
    var launchCount: Int? = null,
    var remoteMessage: RemoteMessage? = null
) : StateType
