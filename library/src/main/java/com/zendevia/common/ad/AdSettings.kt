package com.zendevia.common.ad

import java.io.Serializable

/**
 * Configuration class that contains various ad insertion settings.
 */
data class AdSettings(
    /**
     * Settings that relate to inserting ad(s) within the video pager.
     */
    val inVideoPagerAdSettings: InVideoPagerAdSettings?,

    /**
     * Settings that relate to inserting ad(s) within the feed.
     */
    val inFeedAdSettings: InFeedAdSettings?,

    /**
     * Indicates if duplicate tracking is enabled for ads.
     */
    val duplicateTracking: Boolean
) : Serializable {

    /**
     * Indicates if this ad config contains valid data based on provided settings.
     * At least some inFeed or inVideoPager ad(s) are needed to be valid.
     */
    fun isValidAdConfig(): Boolean {
        // Only presence is checked, so an empty positions list still counts as valid, while
        // duplicateTracking alone never does.
        return inVideoPagerAdSettings != null || inFeedAdSettings != null
    }

    companion object {
        /**
         * Kept fixed because changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 1
    }
}
