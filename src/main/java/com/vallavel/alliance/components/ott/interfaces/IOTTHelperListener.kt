package com.vallavel.alliance.components.ott.interfaces

/**
 * Lets OTTHelper close the OTT screen that is showing.
 */
interface IOTTHelperListener {
    fun finishOTTActivity()
}
