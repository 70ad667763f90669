/*
 * Named trace operations, each carrying an operation and a description that the logger passes to
 * Sentry transactions and child spans.
 */
package com.vallavel.alliance.sys.util.logging

enum class LoggingSpan(
    var operation: String = "",
    var description: String = "")
{
    /**
     * SubscribePitch and Token have no span field in SentryRemoteLogger, so startSpan and
     * finishSpan ignore them.
     */
    SubscribePitch("Fetch Offers And Entitlements", "Fetch Offers/Entitlements"),
    Offers("Fetch Offers", "Start of the Offer Process"),
    Entitlements("Fetch Entitlements", "Start of the Entitlements Process"),
    Token("Set Token", "Set Token And Subscriber Id"),
    Receipt("purchase_handshake", "Send Receipt"),
    Purchase("Purchase Flow", "Billing and Purchase")
}
