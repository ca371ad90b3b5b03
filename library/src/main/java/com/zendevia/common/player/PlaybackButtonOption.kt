package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.widget.WidgetImage

/**
 * Class that describes Playback Button widget variants for play and pause cases.
 *
 * @param playIcon Image that will be shown on Playback Button in play mode.
 * Use one of the variants listed in [WidgetImage]
 * @param pauseIcon Image that will be shown on Playback Button in pause mode.
 * Use one of the variants listed in [WidgetImage]
 */
@Keep
class PlaybackButtonOption private constructor(
    val playIcon: WidgetImage?,
    val pauseIcon: WidgetImage?
) {

    /**
     * Builder to create [PlaybackButtonOption]
     */
    @Keep
    class Builder() {
        /**
         * The two icons are independent and may stay null; setting only one of play or pause is
         * accepted by build.
         */
        private var playIcon: WidgetImage? = null
        private var pauseIcon: WidgetImage? = null

        /**
         * Sets an Icon of the Playback Button that will be shown in play mode (unpause)
         */
        fun playIcon(playIcon: WidgetImage?) = apply {
            this.playIcon = playIcon
        }

        /**
         * Sets an Icon of the Playback Button that will be shown in pause mode
         */
        fun pauseIcon(pauseIcon: WidgetImage?) = apply {
            this.pauseIcon = pauseIcon
        }

        /**
         * Build [PlaybackButtonOption] with provided values
         */
        fun build(): PlaybackButtonOption {
            // Creates a new option per call from the current values, so the builder can be reused.
            return PlaybackButtonOption(
                playIcon = playIcon,
                pauseIcon = pauseIcon
            )
        }
    }


}
