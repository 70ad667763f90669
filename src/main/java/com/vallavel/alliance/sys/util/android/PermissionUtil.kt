/*
 * Tells whether one permission is currently granted to this app.
 */
package com.vallavel.alliance.sys.util.android

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    /**
     * Any result other than PERMISSION_GRANTED gives false.
     */
    fun checkPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
