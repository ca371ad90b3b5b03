package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.widget.WidgetImage

/**
 * Class that describes PiP Button widget.
 *
 * @param icon Image that will be shown on PiP Button.
 * Use one of the variants listed in [WidgetImage]
 */
@Keep
class PipButtonOption private constructor(
    val icon: WidgetImage?
) {

    /**
     * Builder to create [PipButtonOption]
     */
    @Keep
    class Builder() {
        /**
         * Null unless set; build passes it through without substituting a default icon.
         */
        private var icon: WidgetImage? = null

        /**
         * Sets Pip Button Icon
         */
        fun icon(icon: WidgetImage?) = apply {
            this.icon = icon
        }

        /**
         * Build [PipButtonOption] with provided values
         */
        fun build(): PipButtonOption {
            // Each call builds a new option from the current icon.
            return PipButtonOption(
                icon = icon
            )
        }
    }
}
