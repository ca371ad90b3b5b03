/*
 * Reads an ads response from the file or http URL named by the "ads" system property, parses its
 * "ads" array into VideoAdBean objects with Gson, and prints what toAdsVideo makes of each one.
 * Ads that toAdsVideo rejects are reported as skipped. The rest print their id, badge, caption,
 * playback and share URLs, CTA and per-unit product prices. Remote sources go through fetch, which
 * makes one blocking request with a client whose logger discards everything.
 */
package com.zendevia.example

import com.zendevia.common.feed.FeedResource
import com.zendevia.common.remote.VideoAdBean
import com.zendevia.common.remote.toAdsVideo
import com.zendevia.gson.Gson
import com.zendevia.gson.JsonParser
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example, run under Robolectric by the "example" profile: reads the ads response
 * that -Dads names (a file or an http URL) and prints the videos that toAdsVideo makes of it.
 */
@RunWith(RobolectricTestRunner::class)
class AdsExample {
    @Test
    fun printAdsVideos() {
        val source = System.getProperty("ads") ?: error("Name an ads response: -Dads=<file or http URL>")
        // Any source starting with "http", https included, is fetched; anything else is read as a
        // local file in UTF-8.
        val json = if (source.startsWith("http")) fetch(source) else File(source).readText()
        val gson = Gson()
        // A response that is not an object holding an "ads" array ends the test with an exception
        // from the parser or the map call.
        val ads = JsonParser.parseString(json).asJsonObject.getAsJsonArray("ads")
            .map { gson.fromJson(it, VideoAdBean::class.java) }
        println("${ads.size} ads")
        for (ad in ads) {
            val video = ad.toAdsVideo(FeedResource.Discovery, System.getProperty("shareBaseUrl"))
            if (video == null) {
                println("\nad ${ad.id}: skipped, no id or file URL")
                continue
            }
            println("\nvideo ${video.id} (${video.badge}): ${video.caption}")
            println("  playback: ${video.playbackUrl}")
            println("  share:    ${video.shareUrl}")
            // Prints null when the ad has no CTA, which happens unless both action type and action
            // URL were given.
            println("  cta:      ${video.callToAction?.let { "${it.typeTranslation} -> ${it.actionUrl}" }}")
            for (product in video.products) {
                println("  product ${product.name}")
                for (unit in product.units) {
                    println("    ${unit.name}: ${unit.price.amount} ${unit.price.currencyCode}")
                }
            }
        }
    }

    private fun fetch(url: String): String {
        val client = HttpClientFactory.create(object : HttpClientConfigProvider {
            override val baseUrl = ""
            override val logger = object : HttpClientLogger {
                override fun v(message: String) = Unit
                override fun i(message: String) = Unit
                override fun w(message: String, throwable: Throwable?) = Unit
                override fun e(message: String, throwable: Throwable?) = Unit
            }
        })
        // The request carries a full URL, so the client's empty base URL is ignored; an error
        // state fails the test with its code and exception.
        return when (val state = client.executeBlocking(HttpRequest.Builder("").fullUrl(url).build())) {
            is RequestState.Success -> state.data
            is RequestState.Error -> error("Fetching $url failed: ${state.code} ${state.exception}")
        }
    }
}
