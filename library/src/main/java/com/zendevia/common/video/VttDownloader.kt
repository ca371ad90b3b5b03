/*
 * Fetches a WebVTT track and turns it into cues, checking a per-video, per-language file cache
 * first when one is configured and both keys are given. On a hit the stored text is parsed and
 * returned with the flag true. On a miss the HTTP client fetches the body, which is cached, parsed
 * and returned with false. Client errors and exceptions on the network path come back as Error
 * results.
 */
package com.zendevia.common.video

import android.util.Log
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

/**
 * Downloads WebVTT files and parses them.
 * Uses httpClient for network requests and fileCache for local caching:
 * - For network: passes request to httpClient with caching enabled on the request.
 * - For our cache: checks fileCache before network; stores after successful download.
 */
internal class VttDownloader(
    private val httpClient: HttpClient,
    private val fileCache: VttFileCache? = null,
) {
    /**
     * Without a video id and language the file cache is neither read nor written.
     */
    suspend fun download(url: String): VttDownloadResult = download(url, null, null)

    suspend fun download(
        url: String,
        videoId: String?,
        language: String?
    ): VttDownloadResult {
        Log.d("VttDownloader", "download: url=$url, videoId=$videoId, language=$language")

        // All three must be non-null, otherwise the method goes straight to the network.
        if (fileCache != null && videoId != null && language != null) {
            val cached = fileCache.get(videoId, language)
            if (cached != null) {
                val cues = VttParser.parse(cached)
                val firstCue =
                    cues.firstOrNull()?.let { "${it.startTimeMs}ms: ${it.text.take(20)}" }
                val lastCue = cues.lastOrNull()?.let { "${it.startTimeMs}ms: ${it.text.take(20)}" }
                Log.d(
                    "VttDownloader",
                    "Loaded from file cache: language=$language, cues=${cues.size}, first=$firstCue, last=$lastCue"
                )
                return VttDownloadResult.Success(cues, true)
            }
        }

        return try {
            val request = HttpRequest.Builder("")
                .fullUrl(url)
                .method(HttpRequest.Method.GET)
                .useCache(true)
                .build()

            // An Error state returns from download directly, out of the when, so nothing is cached
            // or parsed.
            val result = when (val state = httpClient.execute(request)) {
                is RequestState.Success -> state.data
                is RequestState.Error -> return VttDownloadResult.Error(
                    state.exception,
                    state.message
                )
            }
            Log.d(
                "VttDownloader",
                "Downloaded from network: language=$language, contentLength=${result.length}"
            )

            // The raw body is stored before parsing, so a body that yields no cues is still cached
            // and is served from the cache on the next call.
            if (fileCache != null && videoId != null && language != null) {
                fileCache.put(videoId, language, result)
            }

            val cues = VttParser.parse(result)
            val firstCue = cues.firstOrNull()?.let { "${it.startTimeMs}ms: ${it.text.take(20)}" }
            val lastCue = cues.lastOrNull()?.let { "${it.startTimeMs}ms: ${it.text.take(20)}" }
            Log.d(
                "VttDownloader",
                "Parsed from network: language=$language, cues=${cues.size}, first=$firstCue, last=$lastCue"
            )

            // false marks the cues as fetched from the network rather than the file cache.
            VttDownloadResult.Success(cues, false)
        } catch (e: Exception) {
            // Any exception in the try, including from fileCache.put or parsing, becomes an Error
            // naming the URL.
            VttDownloadResult.Error(
                e,
                "Failed to download VTT file from: $url"
            )
        }
    }
}
