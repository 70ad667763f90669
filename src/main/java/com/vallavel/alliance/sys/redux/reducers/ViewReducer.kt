/*
 * Records what the user is looking at right now. Each view action replaces one current field on a
 * copy of the state and leaves the others as they were. A null state starts from an empty
 * ViewState. Other actions pass the state through.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.sys.redux.actions.ViewAction
import com.vallavel.alliance.sys.redux.state.ViewState
import org.rekotlin.Action

fun viewReducer(action: Action, state: ViewState?): ViewState? {
    if (action is ViewAction) {
        var viewState: ViewState? = state?.copy()

        if (viewState == null) {
            viewState = ViewState()
        }

        // A ViewAction subtype not listed here returns an unchanged copy.
        when (action) {
            is UserLoadedMainDeeplink -> viewState.currentMainDeeplink = action.deeplink
            is UserViewedComponent -> viewState.currentComponent = action.component
            is UserViewedContent -> viewState.currentContentItem = action.content
            is UserViewedLockedMedia -> viewState.currentLockedMedia = action.media
            is UserViewedPhoto -> viewState.currentPhotoItem = action.photo
        }

        return viewState
    }
    return state
}
