/*
 * Executes HttpRequest objects with OkHttp, using one client shared by every instance.
 * executeBlocking runs the call synchronously and maps the response itself. execute switches to
 * Dispatchers.IO, enqueues the call and suspends until OkHttpCallback resumes the continuation
 * with a RequestState. Both paths first convert the request with buildOkHttpRequest, which picks
 * the effective method, cache policy and body content type.
 */
package com.zendevia.network.http.internal

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Obtained through the HttpClients.client delegate, so every OkHttpRequestClient uses the same
 * client and its connections.
 */
private val sharedOkHttpClient: OkHttpClient by HttpClients.client

internal class OkHttpRequestClient(
    val configProvider: HttpClientConfigProvider
) : HttpClient {

    private val okHttpClient: OkHttpClient = sharedOkHttpClient

    override suspend fun execute(httpRequest: HttpRequest): RequestState = withContext(Dispatchers.IO) {
        executeSuspending(httpRequest)
    }

    override fun executeBlocking(httpRequest: HttpRequest): RequestState {
        val id = Math.abs(Random.nextInt()).toString()
        return try {
            val finalUrl = httpRequest.getFinalUrl(configProvider.baseUrl)
            configProvider.logger.v("Id: $id - ${httpRequest.method.name} -> $finalUrl - Req -> $httpRequest")

            val okRequest = httpRequest.buildOkHttpRequest(finalUrl)
            val response = okHttpClient.newCall(okRequest).execute()
            // use closes the response on both branches. isSuccessful is true for any 2xx code, so
            // a 206 is a Success here, and a null body becomes an empty string.
            response.use {
                val responseCode = it.code
                when {
                    it.isSuccessful -> {
                        val body = it.body?.string() ?: ""
                        configProvider.logger.v(
                            "Id: $id - ${httpRequest.method.name} $responseCode <- $finalUrl - Response: $body"
                        )
                        RequestState.Success(body)
                    }

                    else -> {
                        val message = "Id: $id - ${httpRequest.method.name} $responseCode <- $finalUrl"
                        val exception = IOException("The network call failed")
                        configProvider.logger.e(message, exception)
                        RequestState.Error(exception, responseCode, message)
                    }
                }
            }
        } catch (e: Exception) {
            configProvider.logger.w("Error execute blocking", e)
            RequestState.Error(e, message = "Error execute blocking")
        }
    }

    private suspend fun executeSuspending(request: HttpRequest): RequestState {
        val id = Math.abs(Random.nextInt()).toString()
        val finalUrl = request.getFinalUrl(configProvider.baseUrl)
        configProvider.logger.v("Id: $id - ${request.method.name} -> $finalUrl - Req -> $request")

        return try {
            val okRequest = request.buildOkHttpRequest(finalUrl)
            // Failures reported by OkHttp come back through OkHttpCallback as a returned Error.
            // This catch covers exceptions thrown while building or enqueueing, such as an
            // unparsable URL in Request.Builder.url.
            enqueueCall(okRequest, id, finalUrl, request.method)
        } catch (e: Exception) {
            configProvider.logger.w("Error execute blocking", e)
            RequestState.Error(e, message = "Error execute blocking")
        }
    }

    private suspend fun enqueueCall(
        request: Request,
        requestId: String,
        url: String,
        method: HttpRequest.Method
    ): RequestState = suspendCancellableCoroutine { continuation ->
        val call = okHttpClient.newCall(request)
        // Registered before enqueue, so cancelling the coroutine also cancels the OkHttp call. The
        // callback then sees an inactive continuation and does not resume it.
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(OkHttpCallback(continuation, requestId, method, url, this))
    }

    private companion object {

        fun HttpRequest.buildOkHttpRequest(finalUrl: String): Request {
            val builder = Request.Builder().url(finalUrl)
            // FORCE_NETWORK makes OkHttp skip its cache and go to the server.
            if (!useCache) {
                builder.cacheControl(CacheControl.FORCE_NETWORK)
            }
            headers.forEach { (k, v) -> builder.addHeader(k, v) }

            // OkHttp rejects a body on GET, so a GET that asks for output is sent as POST. For
            // example, a GET with doOutput true and body {} goes out as a POST with that body.
            val effectiveMethod = when {
                doOutput && method == HttpRequest.Method.GET -> HttpRequest.Method.POST
                else -> method
            }

            when (effectiveMethod) {
                HttpRequest.Method.GET -> builder.get()
                HttpRequest.Method.POST -> {
                    // The content type comes from the request's Content-Type header, then
                    // bodyMediaType, then application/json. If OkHttp cannot parse the chosen
                    // string, the result is null and the body is sent without a media type.
                    val contentTypeHeader = headers["Content-Type"]
                    val contentType = when {
                        !contentTypeHeader.isNullOrEmpty() -> contentTypeHeader.toMediaTypeOrNull()
                        bodyMediaType.isNotEmpty() -> bodyMediaType.toMediaTypeOrNull()
                        else -> "application/json".toMediaTypeOrNull()
                    }
                    builder.post(body.toRequestBody(contentType))
                }
            }
            return builder.build()
        }
    }
}
