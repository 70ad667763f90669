/*
 * Enumerates device categories; NOT_SET is a separate constant from UNKNOWN.
 */
package com.vallavel.alliance.constants

enum class DeviceType {
    PHONE,
    TABLET,
    UNKNOWN,
    NOT_SET
}
