/*
 * Lifecycle action with no fields; as a plain class, its equality is by instance identity.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationDidFinishOnBoarding : LifecycleAction
