/*
 * Turns a video's share identifiers into a link string, or returns null when no channel is set or
 * building throws. buildShareLink tries three sources in order: baseURL with the fields appended
 * as query parameters, then only the host of webShareURL under https, then the fixed fw.tv host.
 * The last two share one query string from buildQueryParams.
 */
package com.zendevia.common.player

import android.net.Uri

internal data class ShareLinkQueryParameters(
    val videoID: String,
    val channel: String? = null,
    val playlistID: String? = null,
    val hashtag: String? = null,
    val baseURL: String? = null,
    val webShareURL: String? = null,
) {

    enum class QueryName(val value: String) {
        Video("fw_video"),
        Channel("fw_channel"),
        Playlist("fw_playlist"),
        Hashtag("fw_hashtag");
    }

    fun buildShareLink(): String? {

        // With no channel no link is built, so the builders below can treat channel as present.
        if (channel == null) return null

        return try {

            baseURL?.let {
                buildUriFromBaseURL(it)
            } ?: buildUriFromWebShareURL() ?: buildDefaultUri()

        } catch (e: Exception) {
            null
        }
    }

    private fun buildUriFromBaseURL(baseUrl: String): String {
        val uriBuilder = Uri.parse(baseUrl)
            .buildUpon()

        uriBuilder.appendQueryParameter(QueryName.Video.value, videoID)
        uriBuilder.appendQueryParameter(QueryName.Channel.value, channel)

        playlistID?.also {
            uriBuilder.appendQueryParameter(QueryName.Playlist.value, playlistID)
        }

        hashtag?.also {
            uriBuilder.appendQueryParameter(QueryName.Hashtag.value, hashtag)
        }

        return uriBuilder.build().toString()
    }

    private fun buildUriFromWebShareURL(): String? {
        // A webShareURL without a host returns null here, so buildShareLink falls through to the
        // default host.
        return webShareURL?.let { baseUrl ->
            val host = Uri.parse(baseUrl).host ?: return null

            return Uri.Builder()
                .scheme("https")
                .authority(host)
                .encodedQuery(buildQueryParams())
                .build().toString()
        }
    }

    private fun buildDefaultUri(): String {
        return Uri.Builder()
            .scheme("https")
            .authority("fw.tv")
            .encodedQuery(buildQueryParams())
            .build().toString()

    }

    private fun buildQueryParams(): String {
        // Values are joined as given, with no percent-encoding, unlike appendQueryParameter in
        // buildUriFromBaseURL.
        return listOfNotNull(
            Pair(QueryName.Video.value, videoID),
            Pair(QueryName.Channel.value, channel),
            playlistID?.let {
                Pair(QueryName.Playlist.value, playlistID)
            },
            hashtag?.let {
                Pair(QueryName.Hashtag.value, hashtag)
            },
        ).joinToString("&") {
            "${it.first}=${it.second}"
        }
    }
}
