// Stand-in for NetworkResponse Adapter's NetworkResponse (com.haroldadmin.cnradapter), not served
// by any registry: the outcome of a Retrofit call as a value instead of an exception.
package com.haroldadmin.cnradapter

import java.io.IOException

sealed class NetworkResponse<out S : Any, out E : Any> {

    /** A 2xx answer with its parsed body. */
    data class Success<S : Any>(val body: S, val code: Int) : NetworkResponse<S, Nothing>()

    /** Any failure; [body] is the parsed error body, when there is one. */
    sealed class Error<out E : Any> : NetworkResponse<Nothing, E>() {
        abstract val body: E?
    }

    /** A non-2xx answer; [body] is null when the error body is empty or does not parse. */
    data class ServerError<E : Any>(override val body: E?, val code: Int) : Error<E>()

    /** The request did not get an answer (no connection, time-out, …). */
    data class NetworkError(val error: IOException) : Error<Nothing>() {
        override val body: Nothing? get() = null
    }

    /** Anything else, e.g. a body that does not parse. */
    data class UnknownError(val error: Throwable, val code: Int? = null) : Error<Nothing>() {
        override val body: Nothing? get() = null
    }
}
