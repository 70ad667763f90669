/*
 * Dispatches rekotlin actions on the main thread. When the caller is already on that thread, the
 * action is dispatched at once. Otherwise it is posted to the main Looper and runs later. The
 * top-level function offers the same thing as a plain function under its own JVM name.
 */
package com.vallavel.alliance.sys.extensions

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.redux.state.AppState

import org.rekotlin.Action
import org.rekotlin.Store

fun Store<AppState>.dispatchMainThread(action: Action) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.dispatch(action)
    } else {
        Handler(Looper.getMainLooper()).post {
            this.dispatch(action)
        }
    }
}

@JvmName("dispatchMainThreadTo") fun dispatchMainThread(store: Store<AppState>, action: Action) = store.dispatchMainThread(action)
