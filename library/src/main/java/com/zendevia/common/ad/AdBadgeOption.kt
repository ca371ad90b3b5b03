/*
 * Holds optional display settings for an ad badge, where null in any field means not set. Builder
 * collects values and build copies them into a new instance; the setters are private, so a built
 * option cannot be changed afterwards. prioritizedMerge combines two options field by field, so a
 * partial set of settings can be layered over another. The companion's DEFAULT_ constants are
 * separate values: nothing in this class fills unset fields with them.
 */
package com.zendevia.common.ad

import android.graphics.Typeface
import androidx.annotation.ColorInt

/**
 * Class representing display options for the ad badge.
 */
class AdBadgeOption private constructor() {
    var adBadgeBackColor: Int? = null
        private set

    var adBadgeTextColor: Int? = null
        private set

    var adBadgeLabel: AdBadgeTextType? = null
        private set

    var adBadgeIsHidden: Boolean? = null
        private set

    var adBadgeShowOnThumbnails: Boolean? = null
        private set

    var adBadgeTypeface: Typeface? = null
        private set

    /**
     * Builder class for AdBadgeOption.
     */
    class Builder {
        private var adBadgeBackColor: Int? = null
        private var adBadgeTextColor: Int? = null
        private var adBadgeLabel: AdBadgeTextType? = null
        private var adBadgeIsHidden: Boolean? = null
        private var adBadgeShowOnThumbnails: Boolean? = null
        private var adBadgeTypeface: Typeface? = null

        /**
         * Each Builder method returns the same Builder through apply, so calls chain, and passing
         * null clears a value set earlier.
         */
        fun adBadgeBackColor(adBadgeBackColor: Int?) = apply { this.adBadgeBackColor = adBadgeBackColor }

        fun adBadgeTextColor(adBadgeTextColor: Int?) = apply { this.adBadgeTextColor = adBadgeTextColor }

        fun adBadgeLabel(adBadgeLabel: AdBadgeTextType?) = apply { this.adBadgeLabel = adBadgeLabel }

        fun adBadgeIsHidden(adBadgeIsHidden: Boolean?) = apply { this.adBadgeIsHidden = adBadgeIsHidden }

        fun adBadgeShowOnThumbnails(adBadgeShowOnThumbnails: Boolean?) = apply { this.adBadgeShowOnThumbnails = adBadgeShowOnThumbnails }

        fun adBadgeTypeface(adBadgeTypeface: Typeface?) = apply { this.adBadgeTypeface = adBadgeTypeface }

        /**
         * Copies the Builder's current values into a fresh instance, so later changes to the
         * Builder do not reach an option already built.
         */
        fun build() =
            AdBadgeOption().also { option ->
                option.adBadgeBackColor = adBadgeBackColor
                option.adBadgeTextColor = adBadgeTextColor
                option.adBadgeLabel = adBadgeLabel
                option.adBadgeIsHidden = adBadgeIsHidden
                option.adBadgeTypeface = adBadgeTypeface
                option.adBadgeShowOnThumbnails = adBadgeShowOnThumbnails
            }
    }

    companion object {
        @ColorInt
        const val DEFAULT_AD_BADGE_BACK_COLOR = -162432786
        @ColorInt
        const val DEFAULT_AD_BADGE_TEXT_COLOR = -1
        /**
         * Declared with val rather than const because an enum entry is not a compile-time
         * constant; the same holds for the Typeface below.
         */
        val DEFAULT_AD_BADGE_LABEL = AdBadgeTextType.SPONSORED
        const val DEFAULT_AD_BADGE_IS_HIDDEN = false
        const val DEFAULT_AD_BADGE_SHOW_ON_THUMBNAILS = false
        val DEFAULT_AD_BADGE_FONT: Typeface = Typeface.DEFAULT

        /**
         * Zero is the ordinal of SPONSORED, the default label.
         */
        const val DEFAULT_AD_BADGE_LABEL_INDEX = 0

        const val DEFAULT_TYPEFACE_RESOURCE_ID = -1

        /**
         * For each field, takes the priority option's value when it is non-null and otherwise the
         * other option's. For example, priority has back color null and text color A, and the
         * other has back color B and text color C, giving back color B and text color A. A field
         * null in both stays null.
         */
        fun prioritizedMerge(priorityAdBadgeOption: AdBadgeOption, adBadgeOption: AdBadgeOption): AdBadgeOption {
            return Builder()
                .adBadgeBackColor(priorityAdBadgeOption.adBadgeBackColor ?: adBadgeOption.adBadgeBackColor)
                .adBadgeTextColor(priorityAdBadgeOption.adBadgeTextColor ?: adBadgeOption.adBadgeTextColor)
                .adBadgeLabel(priorityAdBadgeOption.adBadgeLabel ?: adBadgeOption.adBadgeLabel)
                .adBadgeIsHidden(priorityAdBadgeOption.adBadgeIsHidden ?: adBadgeOption.adBadgeIsHidden)
                .adBadgeShowOnThumbnails(priorityAdBadgeOption.adBadgeShowOnThumbnails ?: adBadgeOption.adBadgeShowOnThumbnails)
                .adBadgeTypeface(priorityAdBadgeOption.adBadgeTypeface ?: adBadgeOption.adBadgeTypeface)
                .build()
        }
    }
}
