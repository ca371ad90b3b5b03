/*
 * Holds one video file's format and URL, either of which may be null.
 */
package com.zendevia.common.remote

import com.zendevia.gson.annotations.SerializedName

data class VideoFileBean(
    @SerializedName("format")
    val format: String?,
    @SerializedName("file_url")
    val fileUrl: String?,
)
