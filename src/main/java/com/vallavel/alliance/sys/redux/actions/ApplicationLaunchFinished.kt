/*
 * Lifecycle action holding a launch count; the first launch means the count is exactly 1.
 */
package com.vallavel.alliance.sys.redux.actions

data class ApplicationLaunchFinished(val launchCount: Int) : LifecycleAction {
    val isFirstLaunch: Boolean get() = (launchCount == 1)
}
