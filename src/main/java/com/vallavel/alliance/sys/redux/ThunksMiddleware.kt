package com.vallavel.alliance.sys.redux

import org.rekotlin.Middleware
import org.rekotlin.StateType

/**
 * Runs a [Thunk]'s body with the store's dispatch and state getter and stops there, so the thunk
 * itself never reaches the reducer. Every other action is passed on.
 */
fun <State : StateType> createThunksMiddleware(): Middleware<State> = { dispatch, getState ->
    { next ->
        { action ->
            if (action is Thunk<*>) {
                @Suppress("UNCHECKED_CAST")
                (action as Thunk<State>).body(dispatch) { getState()!! }
            } else {
                next(action)
            }
        }
    }
}
