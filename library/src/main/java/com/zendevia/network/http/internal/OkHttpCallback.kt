package com.zendevia.network.http.internal

import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class OkHttpCallback(
    private val continuation: CancellableContinuation<RequestState>,
    private val requestId: String,
    private val method: HttpRequest.Method,
    private val url: String,
    private val client: OkHttpRequestClient
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // After cancellation the result is dropped without logging. This also covers the onFailure
        // that OkHttp reports when invokeOnCancellation cancels the call.
        if (continuation.isActive) {
            val message = "Id: $requestId - ${method.name} -> $url failed"
            client.configProvider.logger.e(message, e)
            continuation.resume(RequestState.Error(e, message = message))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, so the connection is released even when the body
        // is not read or the continuation is no longer active.
        response.use {
            if (continuation.isActive) {
                val responseCode = response.code
                // isSuccessful accepts any 2xx code, which is wider than the HttpURLConnection
                // client.
                if (response.isSuccessful) {
                    // A missing body becomes an empty string rather than an Error.
                    val body = response.body?.string() ?: ""
                    client.configProvider.logger.v("Id: $requestId - ${method.name} $responseCode <- $url - Response: $body")
                    continuation.resume(RequestState.Success(data = body))
                } else {
                    val message = "Id: $requestId - ${method.name} $responseCode <- $url"
                    val exception = IOException("The network call failed")
                    client.configProvider.logger.e(message, exception)
                    continuation.resume(RequestState.Error(exception, responseCode, message))
                }
            }
            // If the continuation is no longer active, the response is ignored
        }
    }
}
