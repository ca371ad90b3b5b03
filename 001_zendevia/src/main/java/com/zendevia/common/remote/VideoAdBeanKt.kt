package com.zendevia.common.remote

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.pickPoster
import com.zendevia.common.pickPosterList
import com.zendevia.common.video.Badge

/**
 * Returns null for ads without an id or file URL, so callers have to drop null results.
 */
internal fun VideoAdBean.toAdsVideo(
    feedResource: FeedResource,
    shareBaseUrl: String? = null,
): Video? {
    // Filter the ads that are missing an id or fileUrl
    if (id.isNullOrEmpty() || fileUrl.isNullOrEmpty()) {
        return null
    }
    val poster = pickPoster(posters ?: emptyList(), thumbnailUrl ?: "")
    val posterList = pickPosterList(posters ?: emptyList(), thumbnailUrl ?: "")
    // Interactions that fail to convert are dropped rather than failing the whole ad.
    val videoInteractions = interactions?.mapNotNull { interactionBean ->
        Interaction.convertRemoteBeanToLocalModel(interactionBean)
    } ?: listOf()
    // A call to action needs both type and URL. The translation falls back to the raw type, and
    // the track URL falls back to empty.
    val videoCallToAction = if (actionType.isNullOrEmpty() || actionUrl.isNullOrEmpty()) {
        null
    } else {
        CallToAction(
            actionType = actionType,
            actionTypeTranslation = actionTypeTranslation ?: actionType,
            actionTrackUrl = actionTrackUrl ?: "",
            actionUrl = actionUrl,
        )
    }
    val videoProducts = products.map { ProductBean.convertToLocalModel(it) }
    // Prefers the first "h264" file. If there is none, or its URL is null, the top-level fileUrl
    // is used.
    val fileUrl = videoFiles.firstOrNull { videoFile -> videoFile.format == "h264" }?.fileUrl
        ?: fileUrl
    val shareUrl = ShareLinkQueryParameters(
        videoId = id,
        creatorName = creator?.userName,
        baseShareLink = shareBaseUrl,
        webShareUrl = webShareUrl,
    ).buildShareLink()
    // Only the exact value "frameless" sets the flag.
    val isFrameless = videoType == "frameless"
    return Video(
        id = id,
        session = variant,
        feedResource = feedResource,
        shareUrl = shareUrl,
        caption = caption ?: "",
        isFrameless = isFrameless,
        posterId = poster.id,
        posterUrl = poster.url,
        videoFileUrl = fileUrl,
        videoWidth = width,
        videoHeight = height,
        creatorBean = null,
        products = videoProducts,
        creatorId = creator?.id,
        requiresAccessCode = requiresAccessCode,
        posters = posterList,
        callToAction = videoCallToAction,
        recordedDuration = duration,
        badge = Badge.AD,
        engagementInteractionsUrl = engagementsUrl.orEmpty(),
        hashtags = hashtags,
        engagementInteractions = videoInteractions,
        subtitles = subtitles,
        vastTag = vastTag,
        null,
        refVideoId = refVideoId,
        null,
    )
}
