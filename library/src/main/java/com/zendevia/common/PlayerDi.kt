/*
 * Registers string qualifiers and a DI module that supplies two start-event state containers and
 * three Player factories. Every factory builds its Player through PlayerFactory.create and gets
 * the Context, auto-play flag and cache size from other definitions under their qualifiers. Every
 * factory also needs an FwPlayerView passed in the call parameters. The factories differ only in
 * which state container they use and whether they set a video type.
 */
package com.zendevia.common

import android.content.Context
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.PlayerConfigProvider
import com.zendevia.player.PlayerFactory
import com.zendevia.player.common.VideoType
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * Qualifier strings are the lookup keys here, so a define and its provide calls must use the same
 * constant or resolution will not match.
 */
internal const val LIGHT_EXO_PLAYER_QUALIFIER = "LIGHT_EXO_PLAYER_QUALIFIER"
internal const val LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER = "LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER"
internal const val REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER = "REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER"
internal const val REGULAR_EXO_PLAYER_QUALIFIER = "REGULAR_EXO_PLAYER_QUALIFIER"
internal const val REGULAR_EXO_PLAYER_QUALIFIER_LONG = "REGULAR_EXO_PLAYER_QUALIFIER_LONG"
internal const val AUTO_PLAY_ON_COMPLETE_QUALIFIER = "AUTO_PLAY_ON_COMPLETE_QUALIFIER"
/**
 * Declared beside the other qualifiers but not read anywhere in this module.
 */
internal const val AUTO_PLAY_ON_FEEDVIDW = "AUTO_PLAY_ON_FEEDVIDW"
internal const val MAX_CACHE_SIZE_IN_BYTE_QUALIFIER = "MAX_CACHE_SIZE_IN_BYTE_QUALIFIER"

// A new module is built on every access.
internal val playerCoreScopedModule: DiModule
    get() = module {
        // Each module build creates one config provider, and all three factory lambdas capture
        // that same instance.
        val playerConfigProvider: PlayerConfigProvider = PlayerConfigProvider()
        // The regular and long factories both resolve this qualifier, while the light factory uses
        // its own container.
        singleProvide<StartEventStateContainer>(REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER) {
            StartEventStateContainer()
        }
        singleProvide<StartEventStateContainer>(LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER) {
            StartEventStateContainer()
        }
        // A missing FwPlayerView (looked up by class under an empty-string qualifier) makes
        // error() throw IllegalStateException instead of building a Player.
        factoryProvide<Player>(REGULAR_EXO_PLAYER_QUALIFIER) { parameters ->
            PlayerFactory.create(
                context = provide<Context>(),
                fwPlayerView = parameters.getOrNull(FwPlayerView::class.java, "")
                    ?: error("No value found for type ${FwPlayerView::class.java}"),
                autoPlayOnComplete = provide(AUTO_PLAY_ON_COMPLETE_QUALIFIER),
                maxCacheSizeInBytes = provide(MAX_CACHE_SIZE_IN_BYTE_QUALIFIER),
                playOnBind = false,
                startEventStateContainer = provide(REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER),
                playerConfigProvider = playerConfigProvider
            )
        }

        // This matches the regular factory except that it passes VideoType.LONG.
        factoryProvide<Player>(REGULAR_EXO_PLAYER_QUALIFIER_LONG) { parameters ->
            PlayerFactory.create(
                context = provide<Context>(),
                fwPlayerView = parameters.getOrNull(FwPlayerView::class.java, "")
                    ?: error("No value found for type ${FwPlayerView::class.java}"),
                autoPlayOnComplete = provide(AUTO_PLAY_ON_COMPLETE_QUALIFIER),
                maxCacheSizeInBytes = provide(MAX_CACHE_SIZE_IN_BYTE_QUALIFIER),
                playOnBind = false,
                startEventStateContainer = provide(REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER),
                playerConfigProvider = playerConfigProvider,
                videoType = VideoType.LONG,
            )
        }
        // This differs from the regular factory only in its state container, and it leaves
        // videoType at PlayerFactory's default.
        factoryProvide<Player>(LIGHT_EXO_PLAYER_QUALIFIER) { parameters ->
            PlayerFactory.create(
                context = provide<Context>(),
                fwPlayerView = parameters.getOrNull(FwPlayerView::class.java, "")
                    ?: error("No value found for type ${FwPlayerView::class.java}"),
                autoPlayOnComplete = provide(AUTO_PLAY_ON_COMPLETE_QUALIFIER),
                maxCacheSizeInBytes = provide(MAX_CACHE_SIZE_IN_BYTE_QUALIFIER),
                playOnBind = false,
                startEventStateContainer = provide(LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER),
                playerConfigProvider = playerConfigProvider
            )
        }
    }
