package com.zendevia.common.feed

import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoPoster
import java.io.Serializable

/**
 * Represents an element in a feed. Can be Livestream or Video.
 */
sealed interface FeedElement : Serializable {
    /**
     * For a Livestream this is not the videoId extension, which resolves to the trailer's id
     * instead.
     */
    val id: String
    val variant: String
    val feedResource: FeedResource
    val shareUrl: String?
    val caption: String
    val isFrameless: Boolean
    val posterId: String?
    val posterUrl: String
    val posterList: List<VideoPoster>
    val playbackUrl: String?
    val width: Int?
    val height: Int?
    val logo: String?
    val products: List<Product>
    val requiresAccessCode: Boolean
    val channelId: String?
    val isVerticalAspectRatio: Boolean

    companion object {
        const val serialVersionUID = 1L
    }
}
