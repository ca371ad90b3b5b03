/*
 * Builds HttpClient instances from one config provider: create returns HttpUrlConnectionClient,
 * createOkHttp returns OkHttpRequestClient, both given the same provider.
 */
package com.zendevia.network.http

import com.zendevia.network.http.internal.HttpUrlConnectionClient
import com.zendevia.network.http.internal.OkHttpRequestClient

object HttpClientFactory {

    fun create(configProvider: HttpClientConfigProvider): HttpClient {
        return HttpUrlConnectionClient(configProvider)
    }

    fun createOkHttp(configProvider: HttpClientConfigProvider): HttpClient {
        return OkHttpRequestClient(configProvider)
    }
}
