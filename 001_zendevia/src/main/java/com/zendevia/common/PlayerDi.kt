package com.zendevia.common

import android.content.Context
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.PlayerConfigProvider
import com.zendevia.player.PlayerFactory
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * These strings are DI qualifier names. The names used when binding and when calling provide must
 * match exactly.
 */
const val LIGHT_EXO_PLAYER_QUALIFIER = "LIGHT_EXO_PLAYER_QUALIFIER"
internal const val LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER =
    "LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER"
internal const val REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER =
    "REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER"

internal const val REGULAR_EXO_PLAYER_QUALIFIER = "REGULAR_EXO_PLAYER_QUALIFIER"
internal const val AUTO_PLAY_ON_COMPLETE_QUALIFIER = "AUTO_PLAY_ON_COMPLETE_QUALIFIER"
internal const val AUTO_PLAY_ON_FEEDVIDW =  "AUTO_PLAY_ON_FEEDVIDW"
internal const val ENABLE_CACHE_QUALIFIER = "ENABLE_CACHE_QUALIFIER"
internal const val MAX_CACHE_SIZE_IN_BYTE_QUALIFIER = "MAX_CACHE_SIZE_IN_BYTE_QUALIFIER"

fun getPlayerCoreScopedModule(): DiModule =
    module {
        // One config object is shared by both player factories, and its debug flag is fixed to
        // false.
        val playerConfigProvider = object: PlayerConfigProvider {
            override val isDebug: Boolean = false
        }
        // Regular and light players each get their own single start-event container, so their
        // start state is never shared.
        singleProvide<StartEventStateContainer>(
            named = REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER,
        ) {
            PlayerFactory.createStartEventStateContainer()
        }

        singleProvide<StartEventStateContainer>(
            named = LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER,
        ) {
            PlayerFactory.createStartEventStateContainer()
        }

        // Factory binding: each request builds a new Player. The caller must pass an FwPlayerView
        // in the parameters, otherwise error() throws IllegalStateException.
        factoryProvide<Player>(named = REGULAR_EXO_PLAYER_QUALIFIER) {parameters->
            val context: Context = provide()
            PlayerFactory.create(
                context = context,
                videoPlayerView = parameters.getOrNull<FwPlayerView>()
                    ?: error("No value found for type ${FwPlayerView::class.java}"),
                isAutoplayOnComplete = provide(named = AUTO_PLAY_ON_COMPLETE_QUALIFIER),
                isCachingEnabled = provide(named = ENABLE_CACHE_QUALIFIER),
                maxCacheInByte = provide(named = MAX_CACHE_SIZE_IN_BYTE_QUALIFIER),
                lightExoplayerSettings = false,
                startEventStateContainer = provide(named = REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER),
                playerConfigProvider = playerConfigProvider
            )
        }

        // Same construction as the regular player, but it takes the light start-event container.
        factoryProvide<Player>(named = LIGHT_EXO_PLAYER_QUALIFIER) {parameters->
            val context: Context = provide()
            PlayerFactory.create(
                context = context,
                videoPlayerView = parameters.getOrNull<FwPlayerView>()
                    ?: error("No value found for type ${FwPlayerView::class.java}"),
                isAutoplayOnComplete = provide(named = AUTO_PLAY_ON_COMPLETE_QUALIFIER),
                isCachingEnabled = provide(named = ENABLE_CACHE_QUALIFIER),
                maxCacheInByte = provide(named = MAX_CACHE_SIZE_IN_BYTE_QUALIFIER),
                lightExoplayerSettings = false,
                startEventStateContainer = provide(named = LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER),
                playerConfigProvider = playerConfigProvider
            )
        }
    }
