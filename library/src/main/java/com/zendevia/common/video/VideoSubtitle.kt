/*
 * Serializable subtitle track whose fields map to JSON keys through SerializedName annotations.
 */
package com.zendevia.common.video

import com.zendevia.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The locale property binds to the JSON key "language", not "locale".
 */
data class VideoSubtitle(
    @SerializedName("key")
    val key: String,
    @SerializedName("language")
    val locale: String,
    @SerializedName("url")
    val url: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
