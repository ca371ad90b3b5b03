/*
 * Serializable poster image for a video.
 */
package com.zendevia.common.video

import java.io.Serializable

data class VideoPoster(
    val id: String?,
    val format: String?,
    val url: String,
    val aspectRatio: Double = ASPECT_RATIO
) : Serializable {
    companion object {
        /**
         * Used when no aspectRatio is passed: 9.0 / 16 = 0.5625.
         */
        private const val ASPECT_RATIO = (9.0 / 16)
        private const val serialVersionUID = 1L
    }
}
