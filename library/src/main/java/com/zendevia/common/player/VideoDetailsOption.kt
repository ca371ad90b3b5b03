package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/**
 * Option that customizes in-video UI
 * @param buttonIcon description of the Image
 * @param showCaption whether to show caption or not
 */
class VideoDetailsOption private constructor(
    val buttonIcon: WidgetImage?,
    val showCaption: Boolean
) {
    internal companion object {
        private const val DEFAULT_SHOW_CAPTION = true
    }

    class Builder {
        private var buttonIcon: WidgetImage? = null
        /**
         * Null means the option was never set, so build() falls back to DEFAULT_SHOW_CAPTION
         * (true).
         */
        private var showCaption: Boolean? = null

        /**
         * Image used in the button
         */
        fun buttonIcon(buttonIcon: WidgetImage?) = apply { this.buttonIcon = buttonIcon }

        fun showCaption(showCaption: Boolean) = apply { this.showCaption = showCaption }

        /**
         * buttonIcon stays null unless it is set.
         */
        fun build(): VideoDetailsOption {
            return VideoDetailsOption(
                buttonIcon = buttonIcon,
                showCaption = showCaption ?: DEFAULT_SHOW_CAPTION,
            )
        }
    }
}
