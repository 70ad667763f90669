/*
 * View action that carries the main deeplink as a nullable Android Uri.
 */
package com.vallavel.alliance.sys.redux.actions

import android.net.Uri

data class UserLoadedMainDeeplink(val deeplink: Uri?) : ViewAction
