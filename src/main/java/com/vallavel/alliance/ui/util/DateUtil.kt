/*
 * Parses configuration and ISO-8601 style timestamps, formats dates for display, and turns epoch
 * times into localized "time ago" phrases. Three shared SimpleDateFormat parsers are created once
 * in init, with offset patterns chosen by API level, and all of them parse in UTC. Display
 * formatting uses the device's default time zone instead. Null, unparsable or non-string input to
 * the parse methods becomes the current time rather than an exception. Relative phrases come from
 * string resources with a {time} placeholder and fall back to fixed English text if the lookup
 * fails.
 */
package com.vallavel.alliance.ui.util

import android.os.Build

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object DateUtil {
    const val CONFIG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val AWS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    const val AWS_DATE_FORMAT_SECONDS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    /**
     * These pattern variants are for API 23 and below, where the offset is parsed with Z (as in
     * +0000) instead of XXX; the config pattern is the same on every level.
     */
    const val CONFIG_DATE_FORMAT_23 = "yyyy-MM-dd HH:mm:ss"
    const val AWS_DATE_FORMAT_23 = "yyyy-MM-dd'T'HH:mm:ssZ"
    const val AWS_DATE_FORMAT_SECONDS_23 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    var configDateFormatter: SimpleDateFormat
    var awsDateFormatter: SimpleDateFormat
    var awsDateFormatterSeconds: SimpleDateFormat

    // Constants for calculating time periods
    const val SECOND_MILLIS: Long = 1000
    /**
     * A month is treated as exactly 30 days for the relative-time buckets.
     */
    const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    const val DAY_MILLIS = 24 * HOUR_MILLIS
    const val MONTH_MILLIS = 30 * DAY_MILLIS

    init {
        // SDK_INT > M means API 24 and above get the XXX patterns.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            configDateFormatter = SimpleDateFormat(CONFIG_DATE_FORMAT)
            awsDateFormatter = SimpleDateFormat(AWS_DATE_FORMAT)
            awsDateFormatterSeconds = SimpleDateFormat(AWS_DATE_FORMAT_SECONDS)
        } else {
            configDateFormatter = SimpleDateFormat(CONFIG_DATE_FORMAT_23)
            awsDateFormatter = SimpleDateFormat(AWS_DATE_FORMAT_23)
            awsDateFormatterSeconds = SimpleDateFormat(AWS_DATE_FORMAT_SECONDS_23)
        }
        configDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        awsDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        awsDateFormatterSeconds.timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun getOutputDateString(d: Date?, format: String, locale: Locale? = Locale.US): String {
        if (d == null) {
            return ""
        }

        // A new formatter is built per call in the given locale and formats in the default time
        // zone, while the shared parsers read in UTC. So a value parsed as 12:00 UTC prints as
        // 13:00 on a device at UTC+1.
        val formatter = SimpleDateFormat(format, locale)
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(d)
    }

    @JvmStatic
    fun parseConfigDate(dateString: String?): Date {
        val d: Date? =
            dateString?.let {
                try {
                    configDateFormatter.parse(dateString)
                } catch (e: ParseException) {
                    Date()
                }
            }

        return d ?: Date()
    }

    @JvmStatic
    fun parseISO8601Date(dateString: Any?): Date {
        val d: Date? =
            if (dateString is String) {
                dateString?.let {
                    try {
                        // A dot, as in a .SSS millisecond part, selects the pattern with
                        // milliseconds; without one, the plain seconds pattern is used.
                        if (dateString.contains(".")) {
                            awsDateFormatterSeconds.parse(dateString)
                        } else {
                            awsDateFormatter.parse(dateString)
                        }
                    } catch (e: ParseException) {
                        Date()
                    }
                }
            } else {
                null
            }

        return d ?: Date()
    }

    /**
     * timeunit is a Calendar field constant such as Calendar.DAY_OF_MONTH, and a negative amount
     * moves the date backwards; the arithmetic uses the default time zone's calendar.
     */
    @JvmStatic
    fun addTimeToDate(d: Date?, timeunit: Int, amount: Int): Date =
        Calendar.getInstance()
            .also { cal -> cal.time = d }
            .apply { add(timeunit, amount) }
            .time

    @JvmStatic
    fun getTimeAgo(time: Long): String {
        var ts: Long = time
        // Values below 10^12 are treated as epoch seconds and scaled to milliseconds, so
        // 1,600,000,000 becomes 1,600,000,000,000.
        if (ts < 1000000000000L) {
            ts *= SECOND_MILLIS
        }

        val now: Long = System.currentTimeMillis()

        val diff = now - ts
        return when {
            diff < MINUTE_MILLIS -> getTimeSinceString(R.string.just_now, "posted just now")
            diff < 2 * MINUTE_MILLIS -> getTimeSinceString(
                R.string.minute_ago,
                "posted a minute ago"
            )

            // Whole minutes are truncated, so a 49.5 minute diff gives 49. From 50 up to 90
            // minutes the phrase is "one hour ago".
            diff < 50 * MINUTE_MILLIS -> {
                val time = diff / MINUTE_MILLIS
                getTimeSinceString(
                    time,
                    R.string.minutes_ago,
                    "posted $time minutes ago"
                )
            }

            diff < 90 * MINUTE_MILLIS -> getTimeSinceString(R.string.hour_ago, "posted one hour ago")
            diff < 24 * HOUR_MILLIS -> {
                val time = diff / HOUR_MILLIS
                getTimeSinceString(
                    time,
                    R.string.hours_ago,
                    "posted $time hours ago"
                )
            }

            diff < 48 * HOUR_MILLIS -> getTimeSinceString(R.string.day_ago, "posted one day ago")
            diff < 30 * DAY_MILLIS -> {
                val time = diff / DAY_MILLIS
                getTimeSinceString(
                    time,
                    R.string.days_ago,
                    "posted $time days ago"
                )
            }

            // Between 30 and 60 days, diff / MONTH_MILLIS is always 1; for example, 45 days gives
            // 1.
            diff < 2 * MONTH_MILLIS -> getTimeSinceString(
                diff / MONTH_MILLIS,
                R.string.month_ago,
                "posted one month ago"
            )

            else -> {
                val time = diff / MONTH_MILLIS
                getTimeSinceString(
                    time,
                    R.string.months_ago, "posted $time months ago"
                )
            }
        }
    }

    @JvmStatic
    private fun getTimeSinceString(resId: Int, defText: String): String = try {
        CoreModule.appContext.getString(resId).toString()
    } catch (e: Exception) {
        defText
    }

    /**
     * Replaces every {time} placeholder in the resource text with the count; any exception from
     * the lookup returns defText instead.
     */
    @JvmStatic
    private fun getTimeSinceString(time: Long, resId: Int, defText: String): String {
        return try {
            CoreModule.appContext.getString(resId)
                .replace("{time}", time.toString())
        } catch (e: Exception) {
            defText
        }
    }
}
