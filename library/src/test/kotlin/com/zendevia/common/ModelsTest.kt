/*
 * Checks logic on the shared model types with plain JUnit and no Android runtime: feed resource id
 * checks, serialization identity of the discovery feed, flags derived from videos and livestreams,
 * product call-to-action text choice, trivia completion and product tracking items. Each test
 * builds its own values through the video and livestream helpers or the local product builder and
 * asserts derived properties directly, so the tests share no state and can run in any order.
 */
package com.zendevia.common

import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.isAd
import com.zendevia.common.feed.videoId
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.common.productinfo.internal.DefaultProductInfoProvider
import com.zendevia.common.productinfo.internal.EmbedProductInfo
import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.common.tracking.ProductItem
import com.zendevia.common.video.Badge
import com.zendevia.gson.Gson
import com.zendevia.livestream
import com.zendevia.video
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelsTest {
    @Test
    fun feedResourcesRejectEmptyIds() {
        // Construction itself fails on these inputs: an empty channel id, an empty SKU list or an
        // empty second argument for the ads resource each throws IllegalStateException before any
        // feed is built.
        assertThrows(IllegalStateException::class.java) { FeedResource.Channel("") }
        assertThrows(IllegalStateException::class.java) { FeedResource.Sku("c1", emptyList()) }
        assertThrows(IllegalStateException::class.java) { FeedResource.VideoADs("c1", "") }
        // An empty hashtag is not rejected like the ids above; it passes through unchanged as the
        // filter expression.
        assertEquals("", FeedResource.ChannelHashtag("c1", "").hashtagFilterExpression)
    }

    @Test
    fun aRestoredDiscoveryFeedIsTheSameObject() {
        // Discovery is written to bytes and read back, and assertSame requires the read to give
        // back the existing instance, since plain Java deserialization of a Kotlin object would
        // otherwise create a second one.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(FeedResource.Discovery) }
        assertSame(FeedResource.Discovery, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }

    @Test
    fun feedElementsTellAdsIdsAndOrientation() {
        // Only the AD badge makes a video an ad; a livestream built with default values is not
        // one.
        assertTrue(video(badge = Badge.AD).isAd)
        assertFalse(video().isAd)
        assertFalse(livestream(LivestreamStatus.ACTIVE).isAd)
        // When a trailer is given, a livestream reports the trailer's id as its videoId rather
        // than any id of its own.
        assertEquals("trailer", livestream(LivestreamStatus.ACTIVE, trailer = video(id = "trailer")).videoId)
        assertEquals("v1", video(id = "v1").videoId)

        // Default video dimensions count as vertical, and so does 1080 by 1920, but a square 1080
        // by 1080 does not, so equal sides do not qualify; livestreams decide from their aspect
        // ratio string instead.
        assertTrue(video().isVerticalAspectRatio())
        assertTrue(video(width = 1080, height = 1920).isVerticalAspectRatio())
        assertFalse(video(width = 1080, height = 1080).isVerticalAspectRatio())
        assertTrue(livestream(LivestreamStatus.ACTIVE).isVerticalAspectRatio())
        assertFalse(livestream(LivestreamStatus.ACTIVE, aspectRatio = "16:9").isVerticalAspectRatio())

        // A video with a refVideoId makes the livestream a restream only while it is ACTIVE or
        // PAUSED; COMPLETED with the same video, or ACTIVE without a ref, is not.
        val restream = video(refVideoId = "ref")
        assertTrue(livestream(LivestreamStatus.ACTIVE, restream).isReStreamEvent)
        assertTrue(livestream(LivestreamStatus.PAUSED, restream).isReStreamEvent)
        assertFalse(livestream(LivestreamStatus.COMPLETED, restream).isReStreamEvent)
        assertFalse(livestream(LivestreamStatus.ACTIVE).isReStreamEvent)

        // values() follows declaration order, so this list pins both each payload string and the
        // enum order; reordering or adding constants breaks it.
        assertEquals(
            listOf("active", "complete", "idle", "pause", "replay"),
            LivestreamStatus.values().map { it.toPayloadValue() },
        )
    }

    /**
     * Only the CTA translation and hidePrimaryCTA vary, and the other fields stay empty or null,
     * so the CTA rules are checked on their own.
     */
    private fun product(translation: String?, hidePrimary: Boolean?) = Product(
        null, "p1", "Shirt", null, "USD", null, emptyList(), emptyList(), emptyList(), null,
        hidePrice = false, businessStore = BusinessStore("s", "Store"), customCTATitleTranslation = translation,
        hidePrimaryCTA = hidePrimary, customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = null,
    )

    @Test
    fun productCtaTextsFollowHidePrimaryCta() {
        // With hidePrimaryCTA true the custom translation becomes the primary text and the
        // secondary button is hidden.
        product("Buy", true).let {
            assertEquals("Buy", it.primaryCTAText)
            assertNull(it.secondaryCTAText)
            assertTrue(it.isCustomCtaPrimary())
            assertFalse(it.isCtaSecondaryVisible())
        }
        // With it false the same translation moves to the secondary button and the primary text is
        // null.
        product("Buy", false).let {
            assertNull(it.primaryCTAText)
            assertEquals("Buy", it.secondaryCTAText)
            assertTrue(it.isCtaSecondaryVisible())
        }
        // A null flag, or an empty translation even with the flag true, gives no custom text on
        // either button while the primary button stays visible.
        listOf(product("Buy", null), product("", true)).forEach {
            assertNull(it.primaryCTAText)
            assertNull(it.secondaryCTAText)
            assertTrue(it.isCtaPrimaryVisible())
        }
        // isDisabled set to true makes the product unavailable whatever its CTA fields hold.
        assertFalse(product(null, null).copy(isDisabled = true).isAvailable)
    }

    @Test
    fun triviaIsAnsweredWhenEveryQuestionHasASelection() {
        // The first question already has a selection and the second has none, so the trivia starts
        // unanswered.
        val questions = listOf(
            Interaction.TriviaGiveaway.TriviaGiveawayQuestion("q1", "?", emptyList(), selectedIndex = 0),
            Interaction.TriviaGiveaway.TriviaGiveawayQuestion("q2", "?", emptyList()),
        )
        val trivia = Interaction.TriviaGiveaway("t", "Trivia", null, null, null, null, questions = questions)
        assertFalse(trivia.isAnswered())
        // Changing the selection on a question from the list passed in flips the result, so the
        // trivia reads those same question objects.
        questions[1].selectedIndex = 2
        assertTrue(trivia.isAnswered())
    }

    @Test
    fun productItemsAndProductInfo() {
        // fromSku fills both the external product id and the sku field from the one SKU argument.
        val item = ProductItem.fromSku("sku-1", 9.5, 2, "Shirt")
        assertEquals(ProductItem("sku-1", 9.5, 2, "Shirt", "sku-1"), item)
        // Pins the JSON field names and their order: the id is written as ext_product_id, the rest
        // under their property names.
        assertEquals("""{"ext_product_id":"sku-1","price":9.5,"quantity":2,"productName":"Shirt","sku":"sku-1"}""", Gson().toJson(item))

        // All three provider types must report the same product name, version and track version.
        for (provider in listOf(EmbedProductInfo(), DefaultProductInfoProvider(), ProductInfoProviderImpl())) {
            assertEquals("embed.android.sdk", provider.productName)
            assertEquals(BuildConfig.FIREWORK_SDK_VERSION, provider.productVersion)
            assertEquals("v3.0.0", provider.productTrackVersion)
        }
    }
}
