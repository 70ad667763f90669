package com.vallavel.alliance.ui.interfaces

/**
 * A view that sends its own analytics event once it is seen.
 */
interface TrackableView {
    fun track()
}
