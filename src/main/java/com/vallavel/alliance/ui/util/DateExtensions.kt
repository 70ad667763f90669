/*
 * Adds a Date check against the device clock's current time.
 */
package com.vallavel.alliance.ui.util

import java.util.Date

/**
 * Strict comparison, so a date equal to now returns false.
 */
fun Date.isInFuture(): Boolean = after(Date())
