package com.vallavel.alliance.data.models.interfaces

/**
 * Content that carries the id and title sent with analytics events.
 */
interface Trackable {
    var analyticsId: String?
    var analyticsTitle: String?
}
