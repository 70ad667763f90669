package com.vallavel.alliance.ui.activities.interfaces

import android.content.Intent

/**
 * A screen that can be shared; null when there is nothing to share.
 */
interface SharableContext {
    fun getShareIntent(): Intent?
}
