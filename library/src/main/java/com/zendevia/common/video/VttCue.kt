/*
 * One subtitle cue: its text, with start and end times in milliseconds.
 */
package com.zendevia.common.video

internal data class VttCue(
    val startTimeMs: Long,
    val endTimeMs: Long,
    val text: String
)
