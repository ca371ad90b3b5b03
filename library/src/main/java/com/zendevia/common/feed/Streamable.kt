/*
 * Sealed contract that gives each video or livestream feed element its provider info, optional
 * replay, schedule and start strings, status, key moments and transcription flag.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus

/**
 * Element representing some kind of video or livestream.
 */
sealed interface Streamable : FeedElement {
    val providerInfo: LivestreamProviderInfo
    val replay: LivestreamReplay?
    val scheduledAtStr: String
    /**
     * Nullable, unlike scheduledAtStr, so an element can carry a schedule without a start time.
     */
    val startedAtStr: String?
    val status: LivestreamStatus
    val keyMoments: List<LivestreamKeyMoment>
    val transcriptionEnabled: Boolean?
}
