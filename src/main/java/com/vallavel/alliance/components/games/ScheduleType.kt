/*
 * Lists four schedule kinds as enum constants: schedule, league scores, calendar and events.
 */
package com.vallavel.alliance.components.games

enum class ScheduleType {
    SCHEDULE,
    LEAGUESCORES,
    CALENDAR,
    EVENTS
}
