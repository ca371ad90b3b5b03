/*
 * Runs VideoHydration.hydrate on the main looper with a listener that drives a VideoHydrator, and
 * checks how the call-to-action of the returned video is set, removed or kept. The listener must
 * get the original video exactly once per call, and the result changes only when the hydrator's
 * completeHydration is called.
 */
package com.zendevia.common.hydration

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.Video
import com.zendevia.runWithMainLooper
import com.zendevia.video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoHydrationTest {
    /**
     * The fixture carries a known CTA so each test can tell which fields come from the original
     * and which from the hydrator.
     */
    private val original = video().copy(callToAction = CallToAction("buy", "Buy", "https://track.test", "https://shop.test"))

    /**
     * Registers a listener that records each video and runs the given steps, then runs hydrate
     * inside runWithMainLooper and checks that the listener was called once with the original.
     */
    private fun hydrateWith(onHydration: (VideoHydrator) -> Unit): Video {
        val hydration = VideoHydration()
        val calls = mutableListOf<Video>()
        hydration.setOnVideoHydrationListener(object : VideoHydration.OnVideoHydrationListener {
            override fun onVideoHydration(video: Video, hydrator: VideoHydrator) {
                calls += video
                onHydration(hydrator)
            }
        })
        return runWithMainLooper { hydration.hydrate(original) }.also { assertEquals(listOf(original), calls) }
    }

    @Test
    fun theListenerSetsTheCtaOfTheHydratedVideo() {
        val hydrated = hydrateWith {
            it.callToAction("visit", "https://new.test") { options ->
                options.typeTranslation = "Visit"
                options.trackUrl = "https://track.test/new"
            }
            it.completeHydration()
        }
        // Options supply the translation and track URL; the type and action URL come from the
        // call's own arguments.
        assertEquals(original.copy(callToAction = CallToAction("visit", "Visit", "https://track.test/new", "https://new.test")), hydrated)
        // Without options the type stands for its translation and the original CTA's track URL stays.
        val plain = hydrateWith {
            it.callToAction("visit", "https://new.test")
            it.completeHydration()
        }
        assertEquals(CallToAction("visit", "visit", "https://track.test", "https://new.test"), plain.callToAction)
    }

    @Test
    fun removingOrLeavingTheCta() {
        // Removing the CTA before completing gives a null CTA; completing with no changes gives a
        // video equal to the original.
        assertNull(hydrateWith { it.removeCallToAction(); it.completeHydration() }.callToAction)
        assertEquals(original, hydrateWith { it.completeHydration() })
    }

    @Test
    fun withoutAListenerOrPastTheTimeOutTheVideoIsUnchanged() {
        val hydration = VideoHydration()
        // With no listener set, hydrate hands back the very same instance.
        assertSame(original, runWithMainLooper { hydration.hydrate(original) })
        // A CTA staged without completeHydration is discarded, and the same original instance
        // comes back.
        assertSame(original, hydrateWith { it.callToAction("never", "https://never.test") })
    }
}
