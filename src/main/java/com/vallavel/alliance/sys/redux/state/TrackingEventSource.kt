/*
 * Names tracking event sources with abbreviations; both return "fr", so the abbreviation never
 * tells them apart.
 */
package com.vallavel.alliance.sys.redux.state

enum class TrackingEventSource {
    FanReach {
        override fun abbreviation(): String {
            return "fr"
        }
    },
    NoSource {
        override fun abbreviation(): String {
            return "fr"
        }
    };

    abstract fun abbreviation(): String
}
