package com.zendevia.common.feed

import java.io.Serializable

/**
 * Sealed type representing different feeds which can be loaded by the SDK.
 */
sealed interface FeedResource : Serializable {
    /**
     * Feed of videos / livestreams for a channel.
     */
    data class Channel(val channelId: String) : FeedResource {
        /**
         * check throws IllegalStateException, not IllegalArgumentException, and also runs on
         * copy(). Java deserialization of these Serializable classes skips init blocks, so
         * restored instances bypass these checks.
         */
        init {
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
        }
    }

    /**
     * Feed of shoppable collection
     */
    data class Sku(val channelId: String, val productIds: List<String>) : FeedResource {
        init {
            // Only emptiness is tested, so blank or whitespace IDs pass; the list may still hold
            // empty strings.
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
            check(productIds.isNotEmpty()) { "Provided list of product ids is empty" }
        }
    }

    /**
     * Feed of videos only for a channel.
     */
    data class ChannelVideo(val channelId: String, val videoIds: List<String>) : FeedResource {
        init {
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
            check(videoIds.isNotEmpty()) { "Provided list of video ids is empty" }
        }
    }

    /**
     * Feed of videos only for a channel from a playlist
     */
    data class Playlist(val channelId: String, val playlistId: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
            check(playlistId.isNotEmpty()) { "Provided playlist ID is empty" }
        }
    }

    /**
     * Feed of playlists from a group
     */
    data class PlaylistGroup(val playlistGroupId: String) : FeedResource {
        init {
            check(playlistGroupId.isNotEmpty()) { "Provided playlist group ID is empty" }
        }
    }

    /**
     * Feed of channel's videos with hashtag
     */
    data class ChannelHashtag(val channelId: String, val hashtagFilterExpression: String) :
        FeedResource {
        /**
         * Only the channel ID is checked; an empty hashtag filter expression is accepted.
         */
        init {
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
        }
    }

    /**
     * Feed of channel's videos based on the provided dynamic content parameters
     */
    data class DynamicContent(val channelId: String, val parameters: Map<String, List<String>>) :
        FeedResource {
        /**
         * An empty parameters map, or empty value lists, are accepted.
         */
        init {
            check(channelId.isNotEmpty()) { "Provided channel ID is empty" }
        }
    }

    /**
     * Feed based on discovery settings of a platform.
     */
    object Discovery : FeedResource {
        // A restored instance stands for this same object.
        private fun readResolve(): Any = Discovery
    }

    /**
     * Feed of social elements, eg. video, livestream or product card identified only by the element ID.
     */
    data class SingleContent(val contentId: String) : FeedResource {
        init {
            check(contentId.isNotEmpty()) { "Provided element ID is empty" }
        }
    }

    /**
     * Feed of social elements, eg. video, livestream, social post, product card identified by the provided url.
     */
    data class ShareUrl(val url: String) : FeedResource {
        init {
            // The string must only be non-empty; it is not parsed as a URL here.
            check(url.isNotEmpty()) { "Provided url is empty" }
        }
    }

    /**
     * Feed of video ads for a channel, described by the provided VAST XML.
     */
    data class VideoADs(val channelId: String, val vastXml: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) { "Provided adChannelId ID is empty" }
            check(vastXml.isNotEmpty()) { "Provided vastXml ID is empty" }
        }
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
