package com.vallavel.alliance.data.networking

import android.content.Context
import android.os.Build
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient

/**
 * Builds the app's network clients: the config and content GraphQL clients, each with its own
 * in-memory normalized cache, and the OkHttp clients of the REST services.
 */
object NetworkClientFactory {
    private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024

    fun getConfigApolloClient(): ApolloClient = apolloClient(R.string.ALLIANCE_GRAPHQL_ENDPOINT)

    fun getContentApolloClient(): ApolloClient = apolloClient(R.string.UAPI_GRAPHQL_ENDPOINT)

    private fun apolloClient(endpointResId: Int): ApolloClient {
        val context = CoreModule.appContext
        return ApolloClient.Builder()
            .serverUrl(context.getString(endpointResId))
            .okHttpClient(getRestHttpClientWithUserAgentHeader(context))
            .normalizedCache(MemoryCacheFactory(maxSizeBytes = CACHE_SIZE_BYTES))
            .build()
    }

    /**
     * Every request carries the app's User-Agent.
     */
    fun getRestHttpClientWithUserAgentHeader(context: Context): OkHttpClient {
        val userAgent = "${context.packageName}/${PackageUtils.getVersionInformation(context)} " +
            "(Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .build()
    }

    /**
     * The subscription service's client: the User-Agent client that also sends the trace header of
     * the remote logger's open transaction, when there is one.
     */
    fun getCleengNetworkClient(context: Context): OkHttpClient =
        getRestHttpClientWithUserAgentHeader(context).newBuilder()
            .addInterceptor { chain ->
                val trace = RemoteLogger.logger?.getCurrentTraceHeader()
                val request = chain.request()
                chain.proceed(if (trace == null) request else request.newBuilder().header("sentry-trace", trace).build())
            }
            .build()
}
