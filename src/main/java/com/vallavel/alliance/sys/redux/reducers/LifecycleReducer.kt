/*
 * Records which lifecycle event the application reported last. Actions that are not lifecycle
 * actions return the given state as is. Each lifecycle action copies the state, or starts from a
 * default LifecycleState, and then overwrites currentLifeCycleState. Two of them also store a
 * payload: a launch count and a remote message.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.redux.actions.ApplicationDidReceiveMessage
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnCreate
import com.vallavel.alliance.sys.redux.actions.ApplicationOnDestroy
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStop
import com.vallavel.alliance.sys.redux.actions.LifecycleAction
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.sys.redux.state.LifecycleState

import org.rekotlin.Action

fun lifecycleReducer(action: Action, state: LifecycleState?): LifecycleState? =

    if (action !is LifecycleAction) state
    else {
        // Editing a copy keeps the caller's state object unchanged. Fields that the matched branch
        // does not set are carried over from the old state.
        var newState = state?.copy() ?: LifecycleState()
        when (action) {
            is ApplicationLaunchFinished -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.launchFinished
                // launchCount changes only here, so later events keep the last reported count.
                newState.launchCount = action.launchCount
            }
            is ApplicationOnCreate -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.created
            }
            is ApplicationOnStart -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.started
            }
            is ApplicationOnResume -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.resumed
            }
            is ApplicationOnPause -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.paused
            }
            is ApplicationOnDestroy -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.destroyed
            }
            is ApplicationOnStop -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.stopped
            }
            is ApplicationDidFinishOnBoarding -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.didFinishOnBoarding
            }
            is ApplicationDidReceiveMessage -> {
                newState.currentLifeCycleState = CurrentLifeCycleState.didReceiveMessage
                // The message stays in state after later events. For example, DidReceiveMessage
                // followed by OnPause leaves the state paused with the same remoteMessage.
                newState.remoteMessage = action.remoteMessage
            }
        }
        // Lifecycle actions with no branch above still return a fresh copy.
        newState
    }
