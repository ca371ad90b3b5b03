/*
 * Names the known external media platforms.
 */
package com.zendevia.common.video

enum class ExternalMediaSource {
    TIKTOK,
    INSTAGRAM,
    YOUTUBE,
    UNKNOWN;

    companion object {
        fun fromString(value: String?): ExternalMediaSource {
            // Matching ignores case, and null or any unmatched string yields UNKNOWN rather than
            // throwing.
            return when (value?.lowercase()) {
                "tiktok" -> TIKTOK
                "instagram" -> INSTAGRAM
                "youtube" -> YOUTUBE
                else -> UNKNOWN
            }
        }
    }
}
