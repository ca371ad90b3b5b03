package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.widget.WidgetImage

/**
 * Class that describes the Close Button widget.
 *
 * @param icon Image that will be shown in the Close Button.
 * Use one of the variants listed in [WidgetImage]
 * @param shouldShowWhenPiPEnabled Flag that indicates whether Close Button should be shown
 * when PiP mode is active.
 * NOTE: Default value is false.
 */
@Keep
class CloseButtonOption private constructor(
    val icon: WidgetImage?,
    val shouldShowWhenPiPEnabled: Boolean
) {

    /**
     * Builder to create [CloseButtonOption]
     */
    @Keep
    class Builder() {
        /**
         * A null icon is allowed and is passed through unchanged.
         */
        private var icon: WidgetImage? = null
        /**
         * Starts from the companion default, so the flag is false unless
         * shouldShowWhenPiPEnabled(true) is called.
         */
        private var shouldShowWhenPiPEnabled: Boolean = DEFAULT_SHOULD_SHOW_WHEN_PIP_ENABLED

        /**
         * Sets Close Button icon
         */
        fun icon(icon: WidgetImage?) = apply {
            this.icon = icon
        }

        /**
         * Flag that indicates whether Close Button should be shown when PiP mode is active.
         * NOTE: Default value is false.
         */
        fun shouldShowWhenPiPEnabled(shouldShow: Boolean) = apply {
            this.shouldShowWhenPiPEnabled = shouldShow
        }

        /**
         * Build [CloseButtonOption] with provided values
         */
        fun build(): CloseButtonOption {
            // Nothing is validated: a builder with nothing set yields a null icon and a false
            // flag.
            return CloseButtonOption(
                icon = icon,
                shouldShowWhenPiPEnabled = shouldShowWhenPiPEnabled
            )
        }
    }

    companion object {
        private const val DEFAULT_SHOULD_SHOW_WHEN_PIP_ENABLED = false
    }
}
