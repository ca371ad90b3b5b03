package com.zendevia.common.player

import androidx.annotation.Keep

/**
 * Class that describes Player UI buttons customization
 *
 * @param videoDetailsOption describes Video Details element's widget customization
 * @param closeButtonOption describes close button widget customization
 * @param pipButtonOption describes PiP button widget customization
 * @param muteButtonOption describes mute/unmute buttons widget customization
 * @param playbackButtonOption describes play/pause buttons widget customization
 *
 * @see [VideoDetailsOption]
 * @see [CloseButtonOption]
 * @see [PipButtonOption]
 * @see [MuteButtonOption]
 * @see [PlaybackButtonOption]
 */
@Keep
class PlayerUiOption private constructor(
    val videoDetailsOption: VideoDetailsOption,
    val closeButtonOption: CloseButtonOption,
    val pipButtonOption: PipButtonOption,
    val muteButtonOption: MuteButtonOption,
    val playbackButtonOption: PlaybackButtonOption
) {

    /**
     * Builder to create [PlayerUiOption]
     */
    @Keep
    class Builder() {
        /**
         * Null means unset. Passing null to a setter clears an earlier value, so build falls back
         * to that option's default.
         */
        private var videoDetailsOption: VideoDetailsOption? = null
        private var closeButtonOption: CloseButtonOption? = null
        private var pipButtonOption: PipButtonOption? = null
        private var muteButtonOption: MuteButtonOption? = null
        private var playbackButtonOption: PlaybackButtonOption? = null

        /**
         * Set Video Details option (see [VideoDetailsOption])
         */
        fun videoDetailsOption(videoDetailsOption: VideoDetailsOption?) = apply {
            this.videoDetailsOption = videoDetailsOption
        }

        /**
         * Set Close Button option (see [CloseButtonOption])
         */
        fun closeButtonOption(closeButtonOption: CloseButtonOption?) = apply {
            this.closeButtonOption = closeButtonOption
        }

        /**
         * Set PiP Button option (see [PipButtonOption])
         */
        fun pipButtonOption(pipButtonOption: PipButtonOption?) = apply {
            this.pipButtonOption = pipButtonOption
        }

        /**
         * Set Mute Button option (see [MuteButtonOption])
         */
        fun muteButtonOption(muteButtonOption: MuteButtonOption?) = apply {
            this.muteButtonOption = muteButtonOption
        }

        /**
         * Set Playback Button option (see [PlaybackButtonOption])
         */
        fun playbackButtonOption(playbackButtonOption: PlaybackButtonOption?) = apply {
            this.playbackButtonOption = playbackButtonOption
        }

        /**
         * Build [PlayerUiOption] using provided options.
         * Options that has not been set will be built using option default values
         */
        fun build(): PlayerUiOption {
            // Every field of the result is non-null: each unset option is replaced by its own
            // builder's defaults. For example, an unset close button becomes one with a null icon
            // and shouldShowWhenPiPEnabled false. Defaults are built fresh on each call, so two
            // results never share a default sub-option instance.
            return PlayerUiOption(
                videoDetailsOption = this.videoDetailsOption ?: VideoDetailsOption.Builder().build(),
                closeButtonOption = this.closeButtonOption ?: CloseButtonOption.Builder().build(),
                pipButtonOption = this.pipButtonOption ?: PipButtonOption.Builder().build(),
                muteButtonOption = this.muteButtonOption ?: MuteButtonOption.Builder().build(),
                playbackButtonOption = this.playbackButtonOption ?: PlaybackButtonOption.Builder().build()
            )
        }
    }
}
