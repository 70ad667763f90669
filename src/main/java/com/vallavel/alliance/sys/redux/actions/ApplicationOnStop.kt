/*
 * Lifecycle action with no fields; equality is by identity, since this is no data class.
 */
package com.vallavel.alliance.sys.redux.actions

class ApplicationOnStop : LifecycleAction
