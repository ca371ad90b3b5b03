package com.zendevia.common.ad

import java.io.Serializable

/**
 * Settings that relate to inserting ad(s) within the video pager.
 */
sealed class InVideoPagerAdSettings(
    val adTag: String,
    val showOnlyOnce: Boolean,
) : Serializable {

    /**
     * Each subclass supplies these. PreRollIma derives them from its interstitial settings.
     */
    abstract val offset: Int
    abstract val interval: Int

    /**
     *  Settings that relate to inserting a pre-roll ad within the video pager.
     */
    data class PreRollIma(
        val adTagUrl: String,
        val interstitialAdSettings: Interstitial?,
    ) : InVideoPagerAdSettings(
        adTag = adTagUrl,
        showOnlyOnce = false
    ) {

        /**
         * Offset of the interstitial settings, or 0 when there are none.
         */
        override val offset: Int
            get() = when (val settings = interstitialAdSettings) {
                is Interstitial.Fwai -> settings.offset
                // This when is exhaustive over the sealed Interstitial, so a new subclass needs a
                // branch here and in interval.
                null -> 0
            }

        /**
         * Interval of the interstitial settings, or 0 when there are none.
         */
        override val interval: Int
            get() = when (val settings = interstitialAdSettings) {
                is Interstitial.Fwai -> settings.interval
                null -> 0
            }
    }

    /**
     * Interstitial is itself an InVideoPagerAdSettings, so it can stand alone or be nested inside
     * PreRollIma.
     */
    sealed class Interstitial(
        adTag: String
    ) : InVideoPagerAdSettings(
        adTag = adTag,
        showOnlyOnce = false
    ) {

        /**
         *  Settings that relate to inserting a Firework Ad within the video pager on a given interstitial offset.
         */
        class Fwai(
            adTag: String,
            override val offset: Int,
            override val interval: Int,
        ) : Interstitial(adTag)
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
