/*
 * Exception carrying a numeric code alongside the message passed to Exception.
 */
package com.zendevia.network.http

class HttpException(
    val code: Int,
    message: String
) : Exception(message)
