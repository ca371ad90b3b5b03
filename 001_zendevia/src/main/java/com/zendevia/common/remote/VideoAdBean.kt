package com.zendevia.common.remote

import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.gson.annotations.SerializedName

/**
 * Only requiresAccessCode and refVideoId lack defaults, so every constructor call must pass them;
 * the other defaults apply only when a Kotlin caller omits an argument. Posters is read from
 * either "video_posters" or "videoPosters". Those two fields, unlike the rest, use camelCase keys.
 * Most fields are nullable, so callers must handle null even where an empty default exists.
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
