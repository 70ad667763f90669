/*
 * View action that carries the component the user viewed, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component

data class UserViewedComponent(val component: Component?) : ViewAction
