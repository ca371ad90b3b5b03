/*
 * Exercises subtitle handling against MockWebServer and the Robolectric application's cache
 * directory. VttDownloader fetches a file, parses it with VttParser and keeps the raw text in
 * VttFileCache, so a later request for the same video and language is served from disk without a
 * network call. Cache expiry, eviction and parser rules are then checked on VttFileCache and
 * VttParser directly. Cache files sit on disk under the cache directory, which is why the eviction
 * test clears the cache before each configuration.
 */
package com.zendevia.common.video

import com.zendevia.httpConfig
import com.zendevia.network.http.HttpClientFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VttTest {
    /**
     * Each test instance gets its own server, shut down after the test.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Two cues: one with a cue id, cue settings, markup and an HTML entity, and one with the short
     * minutes-and-seconds timestamp form.
     */
    private val vtt = """
        WEBVTT

        1
        00:00:01.000 --> 00:00:02.500 align:start
        <b>Hello</b> &amp; welcome

        00:03.000 --> 00:04.000
        Short form
    """.trimIndent()

    @Test
    fun downloadsParsesAndThenReadsFromTheDiskCache() = runBlocking {
        server.enqueue(MockResponse().setBody(vtt))
        val downloader = VttDownloader(HttpClientFactory.createOkHttp(httpConfig()), VttFileCache(context))
        val url = server.url("/subs/en.vtt").toString()

        val first = downloader.download(url, "video1", "en") as VttDownloadResult.Success
        // Tags are stripped, the entity is decoded and times become milliseconds; the short form
        // 00:03.000 reads as 3000.
        val cues = listOf(VttCue(1000, 2500, "Hello & welcome"), VttCue(3000, 4000, "Short form"))
        assertEquals(VttDownloadResult.Success(cues, fromCache = false), first)
        // The second call is served from the disk cache, and the server has seen only one request.
        assertEquals(VttDownloadResult.Success(cues, fromCache = true), downloader.download(url, "video1", "en"))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun anHttpErrorGivesAnError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        // A 404 gives an Error result and leaves nothing cached for that video and language.
        val downloader = VttDownloader(HttpClientFactory.create(httpConfig()), VttFileCache(context))
        assertTrue(downloader.download(server.url("/missing.vtt").toString(), "video2", "en") is VttDownloadResult.Error)
        assertFalse(VttFileCache(context).exists("video2", "en"))
    }

    /**
     * Mirrors the cache's on-disk layout so tests can backdate files; it must match the path
     * VttFileCache writes.
     */
    private fun cacheFile(videoId: String, language: String) =
        File(context.cacheDir, "vtt_subtitles/$videoId/$language.vtt")

    @Test
    fun entriesExpireAfterTheirMaxAge() = runBlocking {
        val cache = VttFileCache(context, VttFileCache.CacheConfig(maxAge = 60_000))
        cache.put("v", "en", "WEBVTT")
        assertEquals("WEBVTT", cache.get("v", "en"))
        // Backdating the file to twice the 60 s max age makes exists false and get null, and the
        // expired file is removed from disk.
        cacheFile("v", "en").setLastModified(System.currentTimeMillis() - 120_000)
        assertFalse(cache.exists("v", "en"))
        assertNull(cache.get("v", "en"))
        assertFalse(cacheFile("v", "en").exists())
    }

    @Test
    fun theOldestEntriesAreEvictedPastTheEntryAndSizeLimits() = runBlocking {
        val now = System.currentTimeMillis()
        // The same scenario runs once under a two-entry limit and once under a 10-byte size limit;
        // each entry is 8 bytes.
        for (config in listOf(VttFileCache.CacheConfig(maxEntries = 2), VttFileCache.CacheConfig(maxCacheSize = 10))) {
            val cache = VttFileCache(context, config)
            // Both configurations write to the same directory, so the cache is cleared first.
            cache.clear()
            cache.put("a", "en", "12345678")
            cache.put("b", "en", "12345678")
            // Backdating makes a the oldest and b the next, so eviction order does not depend on
            // how fast the writes ran.
            cacheFile("a", "en").setLastModified(now - 3_000)
            cacheFile("b", "en").setLastModified(now - 2_000)
            cache.put("c", "en", "12345678")
            // After c is added, a is evicted under either limit, leaving b and c at 8 plus 8
            // bytes, 16 in all.
            assertNull(cache.get("a", "en"))
            assertNotNull(cache.get("b", "en"))
            assertNotNull(cache.get("c", "en"))
            assertEquals(16L, cache.getCacheSize())
        }
    }

    @Test
    fun theParserSkipsNotesAndEmptyCuesAndSortsByStart() {
        val content = """
            WEBVTT
            NOTE a note

            00:00:05.000 --> 00:00:06.000
            late

            00:00:01.000 --> 00:00:02.000
            <i></i>

            not a cue
            00:00:03.000 --> 00:00:04.000
            two
            lines
        """.trimIndent()
        // The NOTE block, the cue holding only empty tags and the stray line before a timing line
        // are skipped, the two text lines are joined with a newline, and cues are sorted by start
        // time.
        assertEquals(
            listOf(VttCue(3000, 4000, "two\nlines"), VttCue(5000, 6000, "late")),
            VttParser.parse(content),
        )
    }
}
