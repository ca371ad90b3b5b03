/*
 * Wraps the ads list; a missing "ads" key leaves it null.
 */
package com.zendevia.common.remote

import com.zendevia.gson.annotations.SerializedName

internal data class VideoAdsBean(
    @SerializedName("ads")
    val ads: List<VideoAdBean>? = null,
)
