package com.vallavel.alliance.sys.exceptions

/**
 * A plain Exception subclass that requires a message and takes no cause.
 */
class BillingClientException(message: String) : Exception(message) {
}
