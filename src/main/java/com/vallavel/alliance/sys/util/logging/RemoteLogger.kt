/*
 * Holds one process-wide logger, which stays null until some code assigns it.
 */
package com.vallavel.alliance.sys.util.logging

object RemoteLogger {
    var logger: IRemoteLogger? = null
}
