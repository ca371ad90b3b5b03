/*
 * Models one video entry in a feed as an immutable data class that fills in the FeedElement
 * members and adds video-only data such as subtitles, interactions, badge and ad tag. Its only
 * logic picks orientation from width and height: 1080 by 1920 is vertical, while a square 1080 by
 * 1080 is not.
 */
package com.zendevia.common.feed

import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.product.Product
import com.zendevia.common.video.Badge
import com.zendevia.common.video.ExternalMedia
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle

/**
 * The parameters with defaults come last, so callers can leave them out and still pass the rest by
 * position.
 */
data class Video(
    override val id: String,
    override val variant: String,
    override val feedResource: FeedResource,
    override val shareUrl: String?,
    override val caption: String,
    override val isFrameless: Boolean,
    override val posterId: String?,
    override val posterUrl: String,
    override val playbackUrl: String?,
    override val width: Int?,
    override val height: Int?,
    override val logo: String?,
    override val products: List<Product>,
    override val channelId: String?,
    override val requiresAccessCode: Boolean,
    override val posterList: List<VideoPoster>,
    val callToAction: CallToAction?,
    val duration: Double?,
    val badge: Badge?,
    val engagementUrl: String,
    val hashtags: List<String>,
    val interactions: List<Interaction>,
    val videoSubtitles: List<VideoSubtitle>,
    val vastTag: String?,
    val ctaButtonType: String?,
    val refVideoId: String?,
    val externalMedia: ExternalMedia? = null,
    override val sourcePlaylistId: String? = null,
    val contentGenerationType: String? = null,
) : FeedElement {

    // Without known dimensions the video is treated as vertical.
    override fun isVerticalAspectRatio() = width == null || height == null || height > width

    companion object {
        /**
         * A const in a companion object compiles to a static final field on Video, the form Java
         * serialization looks up.
         */
        const val serialVersionUID = 1L
    }
}
