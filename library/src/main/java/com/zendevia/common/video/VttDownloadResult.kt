/*
 * Either the parsed cues, flagged when they came from cache, or a failure carrying an exception
 * and a message.
 */
package com.zendevia.common.video

internal sealed interface VttDownloadResult {
    data class Success(val cues: List<VttCue>, val fromCache: Boolean = false) : VttDownloadResult
    data class Error(val exception: Exception, val message: String) : VttDownloadResult
}
