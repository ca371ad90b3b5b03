/*
 * Builds DiScope instances from module definitions and checks how bindings resolve: factory
 * bindings give a new instance on each provide, single bindings reuse one, qualifiers pick among
 * Player variants, DiParameters pass in the view, a child scope falls back to its parent, and an
 * unbound request fails with a message naming the type and qualifier. playerSettings supplies the
 * context, autoplay flag and cache size that the player module needs, so it must be in the scope
 * before any Player is provided.
 */
package com.zendevia.di

import android.content.Context
import com.zendevia.common.AUTO_PLAY_ON_COMPLETE_QUALIFIER
import com.zendevia.common.BuildConfig
import com.zendevia.common.LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER
import com.zendevia.common.LIGHT_EXO_PLAYER_QUALIFIER
import com.zendevia.common.MAX_CACHE_SIZE_IN_BYTE_QUALIFIER
import com.zendevia.common.REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER
import com.zendevia.common.REGULAR_EXO_PLAYER_QUALIFIER
import com.zendevia.common.REGULAR_EXO_PLAYER_QUALIFIER_LONG
import com.zendevia.common.hydration.VideoHydration
import com.zendevia.common.locale.LocaleController
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.common.locale.localeModule
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.common.productinfo.CommonServiceModuleLambda
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.common.productinfo.commonServiceModule
import com.zendevia.common.productinfo.internal.EmbedProductInfo
import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.di.module.module
import com.zendevia.di.scope.DiParameters
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.VideoType
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiModulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Settings module that the player and parent-scope tests depend on; its values are asserted on
     * the built players.
     */
    private val playerSettings = module {
        singleProvide<Context> { context }
        singleProvide<Boolean>(AUTO_PLAY_ON_COMPLETE_QUALIFIER) { true }
        // 64 MiB: 64 times 1024 times 1024 bytes.
        singleProvide<Long>(MAX_CACHE_SIZE_IN_BYTE_QUALIFIER) { 64L * 1024 * 1024 }
    }

    @Test
    fun thePlayerModuleMakesANewPlayerForEachViewWithOneContainerPerKind() {
        val scope = DiScope(playerSettings, playerCoreScopedModule)
        val view = FwPlayerView(context)
        // The same view is passed as a parameter each time, and the qualifier alone picks the
        // Player variant.
        val regular = scope.provide<Player>(REGULAR_EXO_PLAYER_QUALIFIER, DiParameters(view))
        val long = scope.provide<Player>(REGULAR_EXO_PLAYER_QUALIFIER_LONG, DiParameters(view))
        val light = scope.provide<Player>(LIGHT_EXO_PLAYER_QUALIFIER, DiParameters(view))

        // Players are bound as factories: the same qualifier and view still give a new instance.
        assertNotSame(regular, scope.provide<Player>(REGULAR_EXO_PLAYER_QUALIFIER, DiParameters(view)))
        for (player in listOf(regular, long, light)) {
            assertSame(view, player.fwPlayerView)
            assertSame(context, player.context)
            // Every variant gets its context, autoplay flag and cache size from playerSettings.
            assertEquals(true, player.autoPlayOnComplete)
            assertEquals(64L * 1024 * 1024, player.maxCacheSizeInBytes)
        }
        // Only the long variant sets a video type; the regular one leaves it null.
        assertNull(regular.videoType)
        assertEquals(VideoType.LONG, long.videoType)
        // The regular and long players share the one regular container from the scope, while the
        // light player gets its own.
        val regularContainer = scope.provide<StartEventStateContainer>(REGULAR_EXO_PLAYER_EVENT_STATE_CONTAINER)
        assertSame(regularContainer, regular.startEventStateContainer)
        assertSame(regularContainer, long.startEventStateContainer)
        assertSame(scope.provide<StartEventStateContainer>(LIGHT_EXO_PLAYER_EVENT_STATE_CONTAINER), light.startEventStateContainer)
        assertNotSame(regularContainer, light.startEventStateContainer)

        // Providing a Player without the view parameter fails, and the message names the
        // FwPlayerView class.
        val error = assertThrows(IllegalStateException::class.java) { scope.provide<Player>(REGULAR_EXO_PLAYER_QUALIFIER) }
        assertTrue(error.message!!.contains(FwPlayerView::class.java.name))
    }

    @Test
    fun bothLocaleTypesAreTheOneLocaleHelper() {
        val scope = DiScope(localeModule)
        val controller = scope.provide<LocaleController>()
        // Both locale types resolve to the LocaleHelper object, so a locale set through the
        // controller is read back through the provider; being a Kotlin object, it keeps the
        // Japanese locale for later code in the same process.
        assertSame(LocaleHelper, controller)
        assertSame(LocaleHelper, scope.provide<LocaleProvider>())
        controller.locale = Locale.JAPAN
        assertEquals(Locale.JAPAN, scope.provide<LocaleProvider>().locale)
    }

    @Test
    fun theServiceModulesGiveOneProductInfoProviderAndOneVideoHydration() {
        // The service definitions are wrapped with module before being handed to the scope.
        val scope = DiScope(module(commonServiceModule))
        val provider = scope.provide<ProductInfoProvider>()
        // The provider is bound as a single EmbedProductInfo, so repeated requests give the same
        // instance.
        assertTrue(provider is EmbedProductInfo)
        assertSame(provider, scope.provide<ProductInfoProvider>())
        // VideoHydration is a single too, so each part of one scope shares one hydration.
        assertSame(scope.provide<VideoHydration>(), scope.provide<VideoHydration>())

        // The lambda form of the service module binds ProductInfoProviderImpl instead, also as a
        // single.
        val lambdaScope = DiScope(module(CommonServiceModuleLambda()))
        val impl = lambdaScope.provide<ProductInfoProvider>()
        assertTrue(impl is ProductInfoProviderImpl)
        assertSame(impl, lambdaScope.provide<ProductInfoProvider>())
        assertEquals(BuildConfig.FIREWORK_SDK_VERSION, impl.productVersion)
    }

    @Test
    fun aScopeAsksItsParentAndNamesWhatNoScopeBinds() {
        val parent = DiScope(playerSettings)
        // The child's factory binding reads the autoplay flag, which only the parent binds, when
        // it builds its string.
        val child = DiScope(module { factoryProvide<String> { "autoplay=${provide<Boolean>(AUTO_PLAY_ON_COMPLETE_QUALIFIER)}" } }, parent = parent)
        assertEquals("autoplay=true", child.provide<String>())
        assertSame(context, child.provide<Context>())
        // Neither scope binds Locale, and the message gives the class name and the quoted
        // qualifier.
        val error = assertThrows(IllegalStateException::class.java) { child.provide<Locale>("missing") }
        assertEquals("No binding for java.util.Locale named \"missing\"", error.message)
    }
}
