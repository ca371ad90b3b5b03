package com.zendevia.network.http

/**
 * Passed to every client HttpClientFactory builds; supplies base URL and logger.
 */
interface HttpClientConfigProvider {
    fun getBaseUrl(): String
    fun getLogger(): HttpClientLogger
}
