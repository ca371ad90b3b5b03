/*
 * Serializable reference to media from an external source, with an optional username and URL.
 */
package com.zendevia.common.video

import java.io.Serializable

data class ExternalMedia(
    val username: String?,
    val url: String?,
    val source: ExternalMediaSource
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
