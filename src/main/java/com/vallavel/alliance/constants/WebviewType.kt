/*
 * Enumerates the four webview kinds; declaration order fixes each ordinal.
 */
package com.vallavel.alliance.constants

enum class WebviewType {
    ALLIANCE,
    AUDIO,
    PARTNER,
    ADVANCED
}
