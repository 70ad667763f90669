/*
 * Holds an error status and message; the defaults apply only when an argument is omitted, not when
 * null is passed.
 */
package com.vallavel.alliance.data.models.extras

data class RetrofitErrorBody(
        val status: String? = "-1",
        val message: String? = "Unknown Error"
)
