/*
 * Defines the closed, serializable set of feed items, each exposing identity, media, poster,
 * product and access data plus an aspect-ratio check.
 */
package com.zendevia.common.feed

import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoPoster

import java.io.Serializable

/**
 * Being sealed, implementations are limited to this module and package, so a when over a
 * FeedElement can be exhaustive without an else branch.
 */
sealed interface FeedElement: Serializable {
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
    val sourcePlaylistId: String?
        get() = null

    fun isVerticalAspectRatio(): Boolean

    companion object {
        const val serialVersionUID: Long = 1
    }
}
