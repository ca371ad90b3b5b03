/*
 * Holds one livestream entry of a feed as an immutable data class that fulfils the Streamable
 * contract and adds livestream-only fields such as trailer, replay flags and aspect ratio. Two
 * members derive answers from these fields.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle

/**
 * As a data class, equality covers every constructor property, so two entries with the same id but
 * a different status are unequal; logo and sourcePlaylistId default to null when omitted.
 */
data class Livestream(
    override val id: String,
    override val variant: String,
    override val feedResource: FeedResource,
    override val shareUrl: String?,
    override val caption: String,
    override val isFrameless: Boolean,
    override val posterId: String?,
    override val posterUrl: String,
    override val posterList: List<VideoPoster>,
    override val playbackUrl: String?,
    override val width: Int?,
    override val height: Int?,
    override val logo: String? = null,
    override val products: List<Product>,
    override val providerInfo: LivestreamProviderInfo,
    override val replay: LivestreamReplay?,
    override val scheduledAtStr: String,
    override val startedAtStr: String?,
    override val status: LivestreamStatus,
    override val keyMoments: List<LivestreamKeyMoment>,
    override val channelId: String?,
    override val requiresAccessCode: Boolean,
    val actionUrl: String,
    val duration: Double?,
    val trailer: Video,
    val videoSubtitles: List<VideoSubtitle>,
    val replayEnabled: Boolean,
    val announcement: String?,
    val aspectRatio: String,
    val isDisplayChatInReplay: Boolean,
    val isReplayMessagingEnabled: Boolean,
    override val transcriptionEnabled: Boolean?,
    override val sourcePlaylistId: String? = null
) : Streamable {

    /**
     * True only while status is ACTIVE or PAUSED and the trailer refers to another video through
     * refVideoId; for example, status PAUSED with a null refVideoId gives false.
     */
    val isReStreamEvent: Boolean
        get() = (status == LivestreamStatus.ACTIVE || status == LivestreamStatus.PAUSED) && trailer.refVideoId != null

    /**
     * Compares the text exactly, so only the literal "9:16" counts; "9 : 16" or "1080:1920"
     * returns false.
     */
    override fun isVerticalAspectRatio(): Boolean {
        return aspectRatio == "9:16"
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
