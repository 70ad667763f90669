/*
 * Position posted to getInVenue; either coordinate may be null.
 */
package com.vallavel.alliance.sys.hivemind

data class InVenueRequest(val latitude: Double?, val longitude: Double?)
