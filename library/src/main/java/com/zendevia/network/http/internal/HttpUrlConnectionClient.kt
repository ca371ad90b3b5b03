/*
 * Sends one HttpRequest through java.net.HttpURLConnection and turns the outcome into a
 * RequestState. The suspend execute only moves executeBlocking onto the IO dispatcher.
 * executeBlocking tags the thread's traffic and hands off to executeRequest. executeRequest builds
 * the connection, writes any body and reads the response text for a small set of success codes,
 * mapping every other outcome to RequestState.Error. Exceptions are logged through
 * configProvider.logger and returned rather than thrown.
 */
package com.zendevia.network.http.internal

import android.net.TrafficStats
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HttpUrlConnectionClient(
    private val configProvider: HttpClientConfigProvider
) : HttpClient {

    /**
     * Runs the blocking call on Dispatchers.IO so it can be awaited from any coroutine context,
     * including the main thread.
     */
    override suspend fun execute(httpRequest: HttpRequest): RequestState = withContext(Dispatchers.IO) {
        executeBlocking(httpRequest)
    }

    override fun executeBlocking(httpRequest: HttpRequest): RequestState {
        return try {
            // TrafficStats counts socket traffic from this thread under the given tag, and the tag
            // stays on the thread after this call returns.
            TrafficStats.setThreadStatsTag(10000)
            executeRequest(httpRequest)
        } catch (e: Exception) {
            configProvider.logger.w("Error execute blocking", e)
            RequestState.Error(
                exception = e,
                message = "Error execute blocking"
            )
        }
    }

    private fun executeRequest(request: HttpRequest): RequestState {
        // Random id that only ties together the request, response and failure log lines of one
        // call.
        val id = Math.abs(Random.nextInt()).toString()
        val finalUrl = request.getFinalUrl(configProvider.baseUrl)
        configProvider.logger.v("Id: $id - ${request.method.name} -> $finalUrl - Req -> $request")
        return try {
            val urlConnection = (URL(finalUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = request.method.name
                doInput = true
                readTimeout = 30000
                for ((key, value) in request.headers) {
                    addRequestProperty(key, value)
                }
                if (request.doOutput) {
                    configProvider.logger.v("Id: $id - doOutput: ${request.doOutput}")
                    doOutput = true
                }
                // GET never writes a body, and an empty body is skipped. Opening outputStream here
                // already connects, so connect() below only starts the connection when no body was
                // written.
                if (request.body.isNotEmpty() && request.method != HttpRequest.Method.GET) {
                    outputStream.use { it.write(request.body.toByteArray()) }
                }
            }
            urlConnection.connect()
            val responseCode = urlConnection.responseCode
            // Only 200, 201, 202 and 204 count as success. Any other code, such as 206 or 404,
            // returns an Error carrying that code without reading a body.
            val responseBody = when (responseCode) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_CREATED,
                HttpURLConnection.HTTP_ACCEPTED,
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    BufferedReader(InputStreamReader(urlConnection.inputStream)).use { it.readText() }
                }

                else -> {
                    val message = "Id: $id - ${request.method.name} $responseCode <- $finalUrl"
                    val exception = IOException("The network call failed")
                    // Closing the unread error stream releases the connection.
                    urlConnection.errorStream?.close()
                    configProvider.logger.e(message, exception)
                    return RequestState.Error(
                        exception = exception,
                        code = responseCode,
                        message = message
                    )
                }
            }
            configProvider.logger.v("Id: $id - ${request.method.name} $responseCode <- $finalUrl - Response: $responseBody")
            RequestState.Success(data = responseBody)
        } catch (e: Exception) {
            val message = "Id: $id - ${request.method.name} -> $finalUrl failed"
            configProvider.logger.e(message, e)
            RequestState.Error(exception = e, message = message)
        }
    }
}
