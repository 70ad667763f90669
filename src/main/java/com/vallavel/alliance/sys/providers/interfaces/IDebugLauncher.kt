package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context

/**
 * Provider that has a debug screen of its own.
 */
interface IDebugLauncher {
    fun loadDebugScreen(context: Context?)
}
