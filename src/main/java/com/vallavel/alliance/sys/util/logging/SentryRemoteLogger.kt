/*
 * Implements the remote logger on top of Sentry. init configures the SDK from string resources and
 * tags the user, and startTransaction and startSpan then build a trace with one open transaction
 * and at most one open child span per span kind. Starting a transaction or span again finishes the
 * previous one of that kind first. Messages, exceptions and breadcrumbs go straight to the static
 * Sentry API. A span started while no transaction is open is stored as null, so startTransaction
 * has to run before startSpan.
 */
package com.vallavel.alliance.sys.util.logging

import android.content.Context
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import io.sentry.Breadcrumb
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import timber.log.Timber

class SentryRemoteLogger : IRemoteLogger {
    /**
     * Only one transaction is tracked, and each child span below belongs to whichever transaction
     * was current when it started.
     */
    private var currentTransaction: ITransaction? = null
    /**
     * There is one field per span kind, and each is null when no span of that kind is open.
     */
    private var purchaseSpan: ISpan? = null
    private var receiptSpan: ISpan? = null
    private var offerSpan: ISpan? = null
    private var entitlementSpan: ISpan? = null

    override fun init(context: Context) {
        SentryAndroid.init(context) { options ->
            options.dsn = context.getString(R.string.SENTRY_DSN)
            // Debug builds keep every event, while other builds parse the resource and fall back
            // to 1.0 on non-numeric text, so "abc" gives 1.0.
            options.sampleRate = if (DebugUtil.isDebug()) 1.0 else context.getString(R.string.SENTRY_SAMPLE_RATE).toDoubleOrNull() ?: 1.0
            options.tracesSampleRate = if (DebugUtil.isDebug()) 1.0 else context.getString(R.string.SENTRY_TRACES_SAMPLE_RATE).toDoubleOrNull() ?: 1.0
            options.environment = context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)
        }

        // These calls run after SentryAndroid.init so the tags reach the configured SDK, and a
        // null id removes the tag instead of setting it.
        setTag("subscriberId", UserProvider.subscriberId)
        setTag("installationId", UserProvider.installationId)
    }

    override fun setTag(tag: String, value: String?) {
        if(value != null)
            Sentry.setTag(tag, value)
        else
            Sentry.removeTag(tag)
    }

    override fun getCurrentTraceHeader() : String? {
        // The header joins trace id and span id with a hyphen and leaves out the sampled flag. It
        // is null when no transaction is open.
        val t = currentTransaction?.toSentryTrace()
        return if(currentTransaction != null && t != null) "${t.traceId}-${t.spanId}" else null
    }

    override fun startTransaction(loggingTransaction: LoggingSpan) {
        // The previous transaction is finished first, so at most one stays open at a time.
        currentTransaction?.finish()
        // Sentry takes the transaction name first, so operation becomes the name that
        // finishTransaction later matches against.
        currentTransaction = Sentry.startTransaction(loggingTransaction.operation, loggingTransaction.description)
    }

    override fun finishTransaction(loggingTransaction: LoggingSpan) {
        // The transaction finishes only when the open transaction's name matches this operation,
        // so finishTransaction(Offers) while SubscribePitch is open does nothing.
        if(currentTransaction?.name == loggingTransaction.operation) {
            currentTransaction?.finish()
            currentTransaction = null
        }
    }

    override fun startSpan(span: LoggingSpan) {
        // Each kind finishes its previous span before starting a new child, and with no open
        // transaction the field is set to null.
        when(span) {
            LoggingSpan.Purchase -> {
                purchaseSpan?.finish()
                purchaseSpan = currentTransaction?.startChild(span.operation, span.description)
            }
            LoggingSpan.Receipt -> {
                receiptSpan?.finish()
                receiptSpan = currentTransaction?.startChild(span.operation, span.description)
            }
            LoggingSpan.Offers -> {
                offerSpan?.finish()
                offerSpan = currentTransaction?.startChild(span.operation, span.description)
            }
            LoggingSpan.Entitlements -> {
                entitlementSpan?.finish()
                entitlementSpan = currentTransaction?.startChild(span.operation, span.description)
            }
            else -> {}
        }
    }

    override fun finishSpan(span: LoggingSpan) {
        // Finishing a kind that has no open span does nothing.
        when(span) {
            LoggingSpan.Purchase-> {
                purchaseSpan?.finish()
                purchaseSpan = null
            }
            LoggingSpan.Receipt -> {
                receiptSpan?.finish()
                receiptSpan = null
            }
            LoggingSpan.Offers -> {
                offerSpan?.finish()
                offerSpan = null
            }
            LoggingSpan.Entitlements -> {
                entitlementSpan?.finish()
                entitlementSpan = null
            }
            else -> {}
        }
    }

    override fun i(message: String) {
        // Messages become standalone Sentry events at the matching level, whereas breadcrumbs only
        // attach to later events.
        Sentry.captureMessage(message, SentryLevel.INFO)
    }

    override fun w(message: String) {
        Sentry.captureMessage(message, SentryLevel.WARNING)
    }

    override fun e(message: String) {
        Sentry.captureMessage(message, SentryLevel.ERROR)
    }

    override fun e(exception: Exception) {
        Sentry.captureException(exception)
    }

    override fun breadcrumb(level: CrumbLevel, message: String) {
        // Every breadcrumb is also logged locally through Timber at verbose level.
        Timber.v(message)

        val crumb = Breadcrumb()
        // NONE falls to the else branch and leaves the crumb's level unset.
        when(level) {
            CrumbLevel.FATAL -> crumb.level = SentryLevel.FATAL
            CrumbLevel.ERROR -> crumb.level = SentryLevel.ERROR
            CrumbLevel.WARNING -> crumb.level = SentryLevel.WARNING
            CrumbLevel.DEBUG -> crumb.level = SentryLevel.DEBUG
            CrumbLevel.INFO -> crumb.level = SentryLevel.INFO
            else -> {}
        }
        crumb.message = message
        // All crumbs share one fixed category.
        crumb.category = "OTT"
        Sentry.addBreadcrumb(crumb)
    }
}
