/*
 * Remote logging contract in which every member except setTag and init has a default that does
 * nothing, so an implementation overrides only what it sends. getCurrentTraceHeader returns null
 * by default.
 */
package com.vallavel.alliance.sys.util.logging

import android.content.Context

interface IRemoteLogger {
    fun getCurrentTraceHeader() : String? { return null }
    fun startTransaction(loggingTransaction: LoggingSpan) {}
    fun finishTransaction(loggingTransaction: LoggingSpan) {}
    fun startSpan(span: LoggingSpan) {}
    fun finishSpan(span: LoggingSpan) {}

    fun setTag(tag: String, value: String?)

    fun i(message: String) {}
    fun w(message: String) {}
    fun e(message: String) {}
    fun e(exception: Exception) {}
    /**
     * Forwards with CrumbLevel.NONE, so implementations override only the two-argument form.
     */
    fun breadcrumb(message: String) { breadcrumb(CrumbLevel.NONE, message) }
    fun breadcrumb(level: CrumbLevel, message: String) {}

    fun init(context: Context)
}
