// Stand-in for the SDK's video player module (a player over a media engine), which is not part of
// this library: only what PlayerDi calls, so that the player DI module can run and be tested.
package com.zendevia.player

import android.content.Context
import com.zendevia.player.common.VideoType
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

class PlayerConfigProvider

object PlayerFactory {
    fun create(
        context: Context,
        fwPlayerView: FwPlayerView,
        autoPlayOnComplete: Boolean,
        maxCacheSizeInBytes: Long,
        playOnBind: Boolean,
        startEventStateContainer: StartEventStateContainer,
        playerConfigProvider: PlayerConfigProvider,
        videoType: VideoType? = null,
    ) = Player(
        context,
        fwPlayerView,
        autoPlayOnComplete,
        maxCacheSizeInBytes,
        playOnBind,
        startEventStateContainer,
        playerConfigProvider,
        videoType,
    )
}
