/*
 * Names purchase event sources, each giving an abbreviation; NoSource returns null, so callers
 * must handle it.
 */
package com.vallavel.alliance.sys.redux.state

enum class PurchaseEventSource {
    FanReach {
        override fun abbreviation(): String {
            return "fr"
        }
    },
    NoSource {
        override fun abbreviation(): String? {
            return null
        }
    };

    abstract fun abbreviation(): String?
}
