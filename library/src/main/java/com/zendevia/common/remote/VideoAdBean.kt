/*
 * Turns a deserialized video-ad payload into the feed's Video model. VideoAdBean holds the raw
 * JSON fields, most of them nullable with defaults. toAdsVideo rejects payloads without an id or
 * file URL. It then derives the thumbnail, posters, interactions, call-to-action, products, stream
 * URL and share link, and assembles a Video badged as an ad. Callers supply the feed resource and
 * an optional share base URL.
 */
package com.zendevia.common.remote

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.pickPoster
import com.zendevia.common.pickPosterList
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.gson.annotations.SerializedName

/**
 * Only requiresAccessCode and refVideoId lack defaults; posters are read from either the
 * "video_posters" or the "videoPosters" key.
 */
data class VideoAdBean(
    @SerializedName("encoded_id")
    val id: String? = "",
    @SerializedName("file_url")
    val fileUrl: String? = "",
    @SerializedName("vast_tag")
    val vastTag: String? = "",
    @SerializedName("video_type")
    val videoType: String? = "",
    @SerializedName("caption")
    val caption: String? = "",
    @SerializedName("variant")
    val variant: String = "",
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = "",
    @SerializedName("shares_count")
    val sharesCount: Int? = 0,
    @SerializedName("is_liked")
    val isLiked: Boolean? = false,
    @SerializedName(value = "video_posters", alternate = ["videoPosters"])
    val posters: List<VideoPoster>? = null,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("action_type_translation")
    val actionTypeTranslation: String? = null,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("track_url")
    val actionTrackUrl: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("engagements_url")
    val engagementsUrl: String? = null,
    @SerializedName("duration")
    val duration: Double? = null,
    @SerializedName("interactions")
    val interactions: List<Interaction>? = emptyList(),
    @SerializedName("hashtags")
    val hashtags: List<String> = emptyList(),
    @SerializedName("video_subtitles")
    val subtitles: List<VideoSubtitle> = emptyList(),
    @SerializedName("products")
    val products: List<ProductBean> = emptyList(),
    @SerializedName("web_share_url")
    val webShareUrl: String? = null,
    @SerializedName("creator")
    val creator: CreatorBean? = null,
    @SerializedName("video_files")
    val videoFiles: List<VideoFileBean> = emptyList(),
    @SerializedName("requiresAccessCode")
    val requiresAccessCode: Boolean,
    @SerializedName("refVideoId")
    val refVideoId: String?
)

/**
 * Returns null rather than a Video when id or file URL is null or empty; for example, an id of ""
 * yields null.
 */
fun VideoAdBean.toAdsVideo(
    feedResource: FeedResource,
    shareBaseUrl: String? = null,
): Video? {
    // Copying the property into a local val lets the isNullOrEmpty check smart-cast it to a
    // non-null String for the rest of the function.
    val localId = id
    if (localId.isNullOrEmpty()) return null
    val localFileUrl = fileUrl
    if (localFileUrl.isNullOrEmpty()) return null

    // A null poster list becomes empty and a null thumbnail URL becomes "", so both poster pickers
    // always receive non-null arguments.
    val posters = posters.orEmpty()
    val primaryThumbnailUrl = thumbnailUrl.orEmpty()
    val thumbnail = pickPoster(posters, primaryThumbnailUrl)
    val matchedPosters = pickPosterList(posters, primaryThumbnailUrl)

    // Each remote interaction is converted; entries whose conversion returns null are dropped, and
    // a null list yields an empty one.
    val localInteractions = interactions?.mapNotNull {
        Interaction.convertRemoteBeanToLocalModel(it)
    }.orEmpty()

    val localActionType = actionType
    val localActionUrl = actionUrl
    // A call-to-action is built only when both action type and action URL are non-empty; a missing
    // translation falls back to the raw type, and a missing track URL becomes "".
    val localCtaData = if (localActionType.isNullOrEmpty() || localActionUrl.isNullOrEmpty()) {
        null
    } else {
        CallToAction(
            type = localActionType,
            typeTranslation = actionTypeTranslation ?: localActionType,
            trackUrl = actionTrackUrl.orEmpty(),
            actionUrl = localActionUrl,
        )
    }

    val products = products.map { ProductBean.convertToLocalModel(it) }
    // Prefer the H.264 rendition when one is available
    val mp4Stream = videoFiles.firstOrNull { it.format == "h264" }
    // Falls back to the top-level file URL when no entry in videoFiles has format "h264"; for
    // example, a list holding only an "hevc" file keeps file_url.
    val selectedFileUrl = mp4Stream?.fileUrl ?: localFileUrl

    // The creator's user name, possibly null, becomes the share link's channel.
    val shareAuthor = creator?.userName
    val shareLink = ShareLinkQueryParameters(
        videoID = localId,
        channel = shareAuthor,
        baseURL = shareBaseUrl,
        webShareURL = webShareUrl,
    ).buildShareLink()

    // Arguments are positional, so their order must match Video's constructor; the frameless flag
    // is true only when videoType is exactly "frameless".
    return Video(
        localId,
        variant,
        feedResource,
        shareLink,
        caption.orEmpty(),
        videoType == "frameless",
        thumbnail.id,
        thumbnail.url,
        selectedFileUrl,
        width,
        height,
        null,
        products,
        creator?.id,
        requiresAccessCode,
        matchedPosters,
        localCtaData,
        duration,
        Badge.AD,
        engagementsUrl.orEmpty(),
        hashtags,
        localInteractions,
        subtitles,
        vastTag,
        null,
        refVideoId,
        null,
    )
}
