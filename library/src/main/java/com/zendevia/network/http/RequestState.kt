/*
 * Request outcome: Success carries string data, and Error wraps an exception with a code
 * defaulting to -1.
 */
package com.zendevia.network.http

sealed interface RequestState {
    data class Error(val exception: Exception, val code: Int = -1, val message: String = "") :
        RequestState
    data class Success(val data: String) : RequestState
}
