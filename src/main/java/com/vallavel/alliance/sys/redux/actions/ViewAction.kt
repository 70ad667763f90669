package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/**
 * Marks the actions that viewReducer handles.
 */
interface ViewAction : Action
