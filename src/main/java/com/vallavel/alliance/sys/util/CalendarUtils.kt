/*
 * Turns calendar numbers into month and weekday names from `DateFormatSymbols` for the default
 * locale, and builds the list of months that a game schedule spans. `getScheduleMonths` reads only
 * the first and last game, so it assumes the list is ordered by `startsAt`. It returns one triple
 * per month: short name, year as text, full name.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.data.models.content.Game
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtils {

    @JvmStatic
    fun getMonthAbbr(month: Int): String = DateFormatSymbols().shortMonths[month]
    @JvmStatic
    fun getMonth(month: Int): String = DateFormatSymbols().months[month]
    @JvmStatic
    fun getDayOfWeekAbbr(day: Int): String = DateFormatSymbols().shortWeekdays[day]

    @JvmStatic
    fun getDateField(date: Date, locale: Locale? = Locale.getDefault(), type: Int): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Any type other than `MONTH`, `DAY_OF_WEEK` or `DATE` returns the four-digit year, which
        // is how `YEAR` is served.
        return when (type) {
            Calendar.MONTH -> getMonthAbbr(cal.get(Calendar.MONTH))
            Calendar.DAY_OF_WEEK -> getDayOfWeekAbbr(cal.get(Calendar.DAY_OF_WEEK))
            Calendar.DATE -> cal.get(Calendar.DAY_OF_MONTH).toString()
            else -> cal.get(Calendar.YEAR).toString()
        }
    }

    @JvmStatic
    fun getScheduleMonths(games: List<Game>): List<Triple<String, String, String>> {
        val scheduleMonths = mutableListOf<Triple<String, String, String>>()

        // No games gives an empty list.
        if (games.isEmpty()) return scheduleMonths

        val endCalendar = Calendar.getInstance()
        endCalendar.time = games.last().startsAt
        val endMonth = endCalendar.get(Calendar.MONTH)

        val startCalendar = Calendar.getInstance()
        startCalendar.time = games.first().startsAt
        var startMonth = startCalendar.get(Calendar.MONTH)

        // Years come back as text from the default branch of `getDateField` and are parsed back to
        // numbers.
        val endYear = getDateField(games.last().startsAt, type = Calendar.YEAR).toInt()
        val startYear = getDateField(games.first().startsAt, type = Calendar.YEAR).toInt()

        // The range crosses into a later year.
        if (startYear < endYear) {
            // Add all the months of the start year that are >= the start month
            while (startMonth < 12) {
                // Example: a November start in year Y and a February end in Y+2 gives Nov and Dec
                // of Y, all 12 months of Y+1, then Jan and Feb of Y+2, which is 16 triples.
                scheduleMonths.add(Triple(getMonthAbbr(startMonth), "$startYear", getMonth(startMonth)))
                startMonth++
            }

            // Add all the months of any years between the start year and the end year
            for (i in (startYear + 1) until endYear) {
                for (j in 0 until 12) {
                    scheduleMonths.add(Triple(getMonthAbbr(j), "$i", getMonth(j)))
                }
            }

            // Add any months from the end year that are <= the end month
            for (j in 0..endMonth) {
                scheduleMonths.add(Triple(getMonthAbbr(j), "$endYear", getMonth(j)))
            }
        } else {
            while (startMonth <= endMonth) {
                // The post-increment moves `startMonth` on, so `startMonth - 1` names the same
                // month as the abbreviation. For March to May this gives Mar, Apr, May.
                scheduleMonths.add(Triple(getMonthAbbr(startMonth++), "$endYear", getMonth(startMonth - 1)))
            }
        }

        return scheduleMonths.distinct()
    }

    @JvmStatic
    fun getCurrentMonth(): String {
        // Same short-name form as the first element of each schedule triple, so the two can be
        // compared directly.
        return getMonthAbbr(Calendar.getInstance().get(Calendar.MONTH))
    }

    @JvmStatic
    fun getCurrentYear(): String {
        return "${Calendar.getInstance().get(Calendar.YEAR)}"
    }
}
