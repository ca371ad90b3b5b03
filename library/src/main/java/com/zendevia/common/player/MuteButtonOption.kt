package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.widget.WidgetImage

/**
 * Class that describes Mute Button widget variants for mute and unmute cases.
 *
 * @param muteIcon Image that will be shown on Mute Button in muted state.
 * Use one of the variants listed in [WidgetImage]
 * @param unmuteIcon Image that will be shown on Mute Button in unmuted state.
 * Use one of the variants listed in [WidgetImage]
 */
@Keep
class MuteButtonOption private constructor(
    val muteIcon: WidgetImage?,
    val unmuteIcon: WidgetImage?
) {

    /**
     * Builder to create [MuteButtonOption]
     */
    @Keep
    class Builder() {
        /**
         * Either icon may stay null; build does not require both, so a mute icon without an unmute
         * icon is accepted.
         */
        private var muteIcon: WidgetImage? = null
        private var unmuteIcon: WidgetImage? = null

        /**
         * Sets an Icon of the Mute Button that will be shown in muted state of player
         */
        fun muteIcon(muteIcon: WidgetImage?) = apply {
            this.muteIcon = muteIcon
        }

        /**
         * Sets an Icon of the Mute Button that will be shown in unmuted state of player
         */
        fun unmuteIcon(unmuteIcon: WidgetImage?) = apply {
            this.unmuteIcon = unmuteIcon
        }

        /**
         * Build [MuteButtonOption] with provided values
         */
        fun build(): MuteButtonOption {
            // Returns a fresh option on each call; later setter calls on this builder leave
            // options already built unchanged.
            return MuteButtonOption(
                muteIcon = muteIcon,
                unmuteIcon = unmuteIcon
            )
        }
    }
}
