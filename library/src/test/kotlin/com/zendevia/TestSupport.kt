/*
 * Shared test helpers: a silent HTTP config, a runner for suspend code under Robolectric's paused
 * main looper, and sample Video and Livestream builders with fixed placeholder values.
 */
package com.zendevia

import android.os.Looper
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Every log call is dropped, so HTTP tests print nothing.
 */
fun httpConfig(baseUrl: String = "") = object : HttpClientConfigProvider {
    override val baseUrl = baseUrl
    override val logger = object : HttpClientLogger {
        override fun v(message: String) = Unit
        override fun i(message: String) = Unit
        override fun w(message: String, throwable: Throwable?) = Unit
        override fun e(message: String, throwable: Throwable?) = Unit
    }
}

/** Runs [block] off the main thread while the main looper, which Dispatchers.Main posts to, runs. */
fun <T> runWithMainLooper(block: suspend CoroutineScope.() -> T): T {
    // The block runs on the IO dispatcher, which leaves this thread free to drive the main looper.
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    // Each 5 ms pass idles the main looper so that work posted to Dispatchers.Main runs; otherwise
    // a block that switches to Main would never complete.
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The block has already finished here; await rethrows any exception it threw.
    return runBlocking { result.await() }
}

/**
 * Only id, size, badge and refVideoId vary. The arguments are positional, so they must follow the
 * Video constructor's order.
 */
fun video(
    id: String = "v1",
    width: Int? = null,
    height: Int? = null,
    badge: Badge? = null,
    refVideoId: String? = null,
) = Video(
    id, "variant", FeedResource.Discovery, null, "caption", false, null, "poster", "https://cdn.test/v.mp4",
    width, height, null, emptyList(), "channel", false, emptyList(), null, 10.0, badge, "", emptyList(),
    emptyList(), emptyList(), null, null, refVideoId,
)

fun livestream(status: LivestreamStatus, trailer: Video = video(), aspectRatio: String = "9:16") = Livestream(
    "live1", "variant", FeedResource.Discovery, null, "caption", false, null, "poster", emptyList(), null,
    null, null, null, emptyList(), LivestreamProviderInfo(LivestreamProvider.IVS, null), null, "2026-01-01",
    null, status, emptyList(), "channel", false, "https://live.test", null, trailer, emptyList(), true, null,
    aspectRatio, false, false, null,
)
