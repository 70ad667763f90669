package com.vallavel.alliance.sys.hivemind

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Runs block on the response when it is a success.
 */
inline fun <S : Any, E : Any> NetworkResponse<S, E>.whenSuccess(block: NetworkResponse.Success<S>.() -> Unit) {
    if (this is NetworkResponse.Success) block(this)
}

/**
 * Runs block on the response when it is any kind of error (server, network or unknown).
 */
inline fun <S : Any, E : Any> NetworkResponse<S, E>.whenError(block: NetworkResponse.Error<E>.() -> Unit) {
    if (this is NetworkResponse.Error) block(this)
}
