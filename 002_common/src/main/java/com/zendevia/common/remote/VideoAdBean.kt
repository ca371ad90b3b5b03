package com.zendevia.common.remote

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.video.Badge
import com.zendevia.common.pickPoster
import com.zendevia.common.pickPosterList

/**
 * Returns null when id or fileUrl is null or empty, so an ad missing either never becomes a Video.
 */
fun VideoAdBean.toAdsVideo(
    feedResource: FeedResource,
    shareBaseUrl: String? = null,
): Video? {
    val localId = id
    if (localId.isNullOrEmpty()) return null
    val localFileUrl = fileUrl
    if (localFileUrl.isNullOrEmpty()) return null

    val posters = posters.orEmpty()
    val primaryThumbnailUrl = thumbnailUrl.orEmpty()
    val thumbnail = pickPoster(posters, primaryThumbnailUrl)
    val matchedPosters = pickPosterList(posters, primaryThumbnailUrl)

    // Interactions whose conversion yields null are dropped instead of failing the whole ad.
    val localInteractions = interactions?.mapNotNull {
        Interaction.convertRemoteBeanToLocalModel(it)
    }.orEmpty()

    val localActionType = actionType
    val localActionUrl = actionUrl
    // A CTA needs both type and URL; the label falls back to the raw type when no translation is
    // given.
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
    // Without an h264 rendition, the ad's own fileUrl plays.
    val selectedFileUrl = mp4Stream?.fileUrl ?: localFileUrl

    val shareAuthor = creator?.userName
    val shareLink = ShareLinkQueryParameters(
        videoID = localId,
        channel = shareAuthor,
        baseURL = shareBaseUrl,
        webShareURL = webShareUrl,
    ).buildShareLink()

    // Arguments are positional, so their order must follow the Video constructor exactly.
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
