/*
 * Logging callback interface whose w and e methods also take a nullable Throwable.
 */
package com.zendevia.network.http

interface HttpClientLogger {
    fun v(message: String)
    fun i(message: String)
    fun w(message: String, throwable: Throwable?)
    fun e(message: String, throwable: Throwable?)
}
