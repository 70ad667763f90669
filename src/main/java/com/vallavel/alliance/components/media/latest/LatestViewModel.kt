/*
 * Media view model that sets its subscription name once, at construction.
 */
package com.vallavel.alliance.components.media.latest

import com.vallavel.alliance.components.media.MediaViewModel

class LatestViewModel : MediaViewModel() {

    init {
        mSubscriptionName = ""
    }
}
