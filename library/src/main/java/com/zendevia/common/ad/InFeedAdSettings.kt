package com.zendevia.common.ad

import java.io.Serializable

/**
 * Settings that relate to inserting ad(s) within the feed.
 */
data class InFeedAdSettings(

    /**
     * [String] representing the ad tag URL for the ads inserted in the feed.
     */
    val adTagUrl: String,

    /**
     * A [List] of the desired positions for where the ad(s)
     * should be inserted inside the feed.
     */
    val positions: List<Int>
) : Serializable {
    companion object {
        /**
         * Kept fixed because changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 1
    }
}
