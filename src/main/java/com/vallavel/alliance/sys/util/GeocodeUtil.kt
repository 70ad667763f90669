/*
 * Holds model classes for geocoding results plus helpers for the last known location and a
 * postal-code lookup. GeocodeResults wraps an array of GeocodeResult, each holding a geometry
 * whose location stores latitude and longitude as strings that are parsed to doubles on each read.
 * hasLocation must be called before getLocation, because it records the index of the first result
 * with coordinates and getLocation reads that index.
 */
package com.vallavel.alliance.sys.util

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.LocationServices

import java.io.IOException
import java.util.Locale

object GeocodeUtil {

    class GeocodeResults {
        var results: Array<GeocodeResult>? = null
        /**
         * Stays 0 until hasLocation finds a match, so getLocation without that call reads the
         * first result.
         */
        private var locationPosition: Int = 0

        fun hasLocation(): Boolean {
            if (results.isNullOrEmpty()) {
                return false
            }
            // Scans in array order and stops at the first result with a location, e.g. results [no
            // geometry, located, located] set the index to 1.
            results!!.forEachIndexed { index, result ->
                if (result.hasLocation()) {
                    locationPosition = index
                    return true
                }
            }
            return false
        }

        /**
         * Precondition: hasLocation returned true; otherwise the forced unwraps can throw on a
         * null array or location.
         */
        fun getLocation(): Location {
            return results!![locationPosition].let {
                // The provider name is empty; only latitude and longitude are filled in.
                val location = Location("")
                location.latitude = it.getLocation()!!.latitude
                location.longitude = it.getLocation()!!.longitude
                return location
            }
        }
    }

    class GeocodeResult {
        var geometry: GeocodeGeometry? = null

        fun hasLocation(): Boolean {
            if (geometry != null) {
                if (geometry!!.location != null) {
                    return true
                }
            }
            return false
        }

        fun getLocation(): GeocodeLocation? {
            return geometry!!.location
        }
    }

    class GeocodeGeometry {
        var location: GeocodeLocation? = null
    }

    class GeocodeLocation {
        var lat: String? = null
        var lng: String? = null

        /**
         * Parsed on every access; throws if the string is null or not a valid number.
         */
        val latitude: Double
            get() = java.lang.Double.parseDouble(lat!!)
        val longitude: Double
            get() = java.lang.Double.parseDouble(lng!!)
    }

    interface OnGeocodedLocationCallback {
        fun onGeocodeSuccess(location: Location)
        fun onGeocodeFailed()
    }

    /**
     * The lint check is suppressed because permissions are checked at runtime just below.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, handler: (Location?) -> Unit) {

        val coarsePermission = ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
        val finePermission = ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)

        // If we have a permission denied state, return null
        if (coarsePermission != PackageManager.PERMISSION_GRANTED &&
                finePermission != PackageManager.PERMISSION_GRANTED) {
            // Reached only when neither permission is granted; holding either one is enough to
            // continue.
            handler(null)
            return
        }

        // Last known location from the fused provider
        try {
            // The handler is called from the success or failure listener, and the location it receives
            // can be null when no last fix is available.
            LocationServices.getFusedLocationProviderClient(context)
                    .lastLocation
                    .addOnSuccessListener { location -> handler(location) }
                    .addOnFailureListener { e ->
                        e.printStackTrace()
                        // Failures of the location task are reported to the handler as null, same
                        // as a denied permission.
                        handler(null)
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            handler(null)
        }
    }

    /**
     * Takes longitude before latitude but passes them to the geocoder as latitude, longitude,
     * asking for one result; IOException from the geocoder propagates to the caller.
     */
    @Throws(IOException::class)
    fun getZipcode(context: Context, lng: Double, lat: Double): String {

        val result = Geocoder(context, Locale.getDefault())
                .getFromLocation(lat, lng, 1)[0]

        // Return the postal code
        return result.postalCode
    }
}
