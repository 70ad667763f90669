// Stand-in for Apollo Kotlin 3's HTTP cache (com.apollographql.apollo3.cache.http), not served by
// any registry: a disk cache of GraphQL HTTP answers that plugs into the served apollo-runtime
// 3.8.6 as an HttpInterceptor and is found again through the client's ExecutionContext.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import java.io.File
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString

interface ApolloHttpCache {
    fun clearAll()
}

/** Answers kept as files named by the hash of method, url and body; oldest dropped past [maxSize] bytes. */
class DiskApolloHttpCache(private val directory: File, private val maxSize: Long) : ApolloHttpCache {

    fun key(request: HttpRequest): String {
        val buffer = Buffer().writeUtf8("${request.method} ${request.url}\n")
        request.body?.writeTo(buffer)
        return buffer.sha256().hex()
    }

    @Synchronized
    fun read(key: String): ByteString? = File(directory, key).takeIf { it.isFile }?.readBytes()?.toByteString()

    @Synchronized
    fun write(key: String, body: ByteString) {
        directory.mkdirs()
        File(directory, key).writeBytes(body.toByteArray())
        var files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        while (files.sumOf { it.length() } > maxSize && files.isNotEmpty()) {
            files.first().delete()
            files = files.drop(1)
        }
    }

    @Synchronized
    override fun clearAll() {
        directory.listFiles()?.forEach { it.delete() }
    }
}

/** Network first: a 2xx answer is stored; when the network fails, the stored answer is used. */
private class CachingHttpInterceptor(private val cache: DiskApolloHttpCache) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val key = cache.key(request)
        val response = try {
            chain.proceed(request)
        } catch (e: ApolloNetworkException) {
            val cached = cache.read(key) ?: throw e
            return HttpResponse.Builder(200).body(cached).build()
        }
        if (response.statusCode !in 200..299) return response
        val body = response.body?.use { it.readByteString() } ?: return response
        cache.write(key, body)
        return HttpResponse.Builder(response.statusCode).headers(response.headers).body(body).build()
    }
}

private class HttpCacheElement(val cache: ApolloHttpCache) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> get() = Key

    companion object Key : ExecutionContext.Key<HttpCacheElement>
}

/** Gives the client an HTTP cache in [directory] of at most [maxSize] bytes. */
fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder {
    val cache = DiskApolloHttpCache(directory, maxSize)
    return addHttpInterceptor(CachingHttpInterceptor(cache)).addExecutionContext(HttpCacheElement(cache))
}

/** The cache set with [httpCache]; throws IllegalStateException for a client built without one. */
val ApolloClient.httpCache: ApolloHttpCache
    get() = executionContext[HttpCacheElement]?.cache
        ?: throw IllegalStateException("This ApolloClient has no HTTP cache: build it with httpCache()")
