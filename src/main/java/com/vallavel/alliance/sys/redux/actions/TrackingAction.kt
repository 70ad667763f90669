package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/**
 * Marks the actions that trackingReducer handles.
 */
interface TrackingAction : Action
