/*
 * Declares request execution in blocking and suspending forms, each returning a RequestState.
 */
package com.zendevia.network.http

interface HttpClient {
    fun executeBlocking(httpRequest: HttpRequest): RequestState
    suspend fun execute(httpRequest: HttpRequest): RequestState
}
