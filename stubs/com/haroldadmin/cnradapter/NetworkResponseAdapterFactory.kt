// Stand-in for NetworkResponse Adapter's NetworkResponseAdapterFactory (com.haroldadmin.cnradapter),
// not served by any registry: a Retrofit CallAdapter.Factory for (suspend) calls returning
// NetworkResponse<S, E>; the call never throws, its outcome is in the value.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return NetworkResponseCallAdapter(successType, errorConverter)
    }
}

private class NetworkResponseCallAdapter(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
    override fun responseType() = successType
    override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, successType, errorConverter)
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : Call<NetworkResponse<Any, Any>> {

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body() ?: (if (successType == Unit::class.java) Unit else null)
            return if (body != null) NetworkResponse.Success(body, code)
            else NetworkResponse.UnknownError(IllegalStateException("Empty body in a $code answer"), code)
        }
        val errorBody = response.errorBody()?.takeIf { it.contentLength() != 0L }?.let {
            try { errorConverter.convert(it) } catch (e: Exception) { null }
        }
        return NetworkResponse.ServerError(errorBody, code)
    }

    private fun toNetworkResponse(t: Throwable): NetworkResponse<Any, Any> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))

            override fun onFailure(call: Call<Any>, t: Throwable) =
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
        })
    }

    override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
        try { toNetworkResponse(delegate.execute()) } catch (e: Exception) { toNetworkResponse(e) }
    )

    override fun clone() = NetworkResponseCall(delegate.clone(), successType, errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
