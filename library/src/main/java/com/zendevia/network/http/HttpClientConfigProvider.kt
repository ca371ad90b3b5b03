/*
 * Supplies the base URL and logger that each HTTP client is built with.
 */
package com.zendevia.network.http

interface HttpClientConfigProvider {
    val baseUrl: String
    val logger: HttpClientLogger
}
