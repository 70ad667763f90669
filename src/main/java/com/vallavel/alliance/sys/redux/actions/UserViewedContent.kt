/*
 * View action that carries the content the user viewed, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.interfaces.IContent

data class UserViewedContent(val content: IContent?) : ViewAction
