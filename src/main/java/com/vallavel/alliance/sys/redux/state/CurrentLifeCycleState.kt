/*
 * Lists lifecycle phases and app events; none is LifecycleState's default.
 */
package com.vallavel.alliance.sys.redux.state

enum class CurrentLifeCycleState {
    none,
    launchFinished,
    created,
    started,
    resumed,
    paused,
    stopped,
    destroyed,
    didFinishOnBoarding,
    didReceiveMessage
}
