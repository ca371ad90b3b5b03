package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.Theme

@Keep
class LivestreamCountDownOption private constructor(
    val isHidden: Boolean,
    val theme: Theme
) {
    @Keep
    class Builder {
        /**
         * Set to true if you want to hide the Livestream CountDown. Default is [DEFAULT_IS_HIDDEN]
         */
        fun isHidden(isHidden: Boolean) = apply {
            this.isHidden = isHidden
        }

        /**
         * Set Theme for custom [LivestreamCountDownOption]. Default is [DEFAULT_THEME]
         */
        fun theme(theme: Theme) = apply {
            this.theme = theme
        }

        /**
         * Null means unset, and build swaps in the defaults: hidden, dark theme. Setters take only
         * non-null values, so a field once set cannot go back to its default.
         */
        private var isHidden: Boolean? = null
        private var theme: Theme? = null

        /**
         * Build [LivestreamCountDownOption] with provided values and default values
         */
        fun build() = LivestreamCountDownOption(
            isHidden = isHidden ?: DEFAULT_IS_HIDDEN,
            theme = theme ?: DEFAULT_THEME
        )

        companion object {
            private const val DEFAULT_IS_HIDDEN = true
            private val DEFAULT_THEME = Theme.DARK
        }
    }
}
