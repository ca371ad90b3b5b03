// Stand-in for the SDK's video player module (a player over a media engine), which is not part of
// this library: only what PlayerDi calls, so that the player DI module can run and be tested.
package com.zendevia.player.player

import android.content.Context
import com.zendevia.player.PlayerConfigProvider
import com.zendevia.player.common.VideoType
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * Holds what it was created with; it plays nothing.
 */
class Player(
    val context: Context,
    val fwPlayerView: FwPlayerView,
    val autoPlayOnComplete: Boolean,
    val maxCacheSizeInBytes: Long,
    val playOnBind: Boolean,
    val startEventStateContainer: StartEventStateContainer,
    val playerConfigProvider: PlayerConfigProvider,
    val videoType: VideoType?,
)
