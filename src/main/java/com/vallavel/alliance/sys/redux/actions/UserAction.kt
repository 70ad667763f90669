package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/**
 * Marks the actions that userReducer handles.
 */
interface UserAction : Action
