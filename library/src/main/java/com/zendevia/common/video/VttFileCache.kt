package com.zendevia.common.video

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * File-based cache for VTT subtitle files.
 * 
 * This cache stores VTT files on disk to persist them across app sessions.
 * 
 * Features:
 * - Eviction of the oldest entries by modification time
 * - TTL (time-to-live) for cache entries
 * - Cleanup guarded by a mutex
 * - Configurable cache size and entry limits
 */
internal class VttFileCache(
    context: Context,
    private val config: CacheConfig = CacheConfig()
) {
    private val appContext = context.applicationContext
    private val mutex = Mutex()

    data class CacheConfig(
        val maxCacheSize: Long = 50 * 1024 * 1024, // 50 MB default
        val maxAge: Long = 7 * 24 * 60 * 60 * 1000, // 7 days in milliseconds
        val maxEntries: Int = 100
    )

    private fun getCacheDir(): File {
        val dir = File(appContext.cacheDir, CACHE_DIR_NAME)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun getCacheFile(videoId: String, language: String): File {
        val videoDir = File(getCacheDir(), sanitizeFileName(videoId))
        return File(videoDir, "${sanitizeFileName(language)}.$CACHE_FILE_EXTENSION")
    }

    private fun sanitizeFileName(name: String): String {
        // Distinct inputs can map to the same name, e.g. "a/b" and "a_b" both become "a_b" and
        // share an entry.
        return name.replace(Regex("[^a-zA-Z0-9._-]"), "_")
    }

    /**
     * Retrieves a cached VTT file content for a specific video and language.
     * Returns null if not found or expired.
     */
    suspend fun get(videoId: String, language: String): String? = withContext(Dispatchers.IO) {
        val file = getCacheFile(videoId, language)
        
        if (!file.exists()) {
            return@withContext null
        }

        // Check if file is expired
        val now = System.currentTimeMillis()
        // Expired entries are deleted when read; exists() only reports them as absent.
        if (now - file.lastModified() > config.maxAge) {
            file.delete()
            return@withContext null
        }

        try {
            file.readText()
        } catch (e: Exception) {
            // An unreadable file is dropped so the next call reports a miss.
            file.delete()
            null
        }
    }

    /**
     * Stores VTT file content in cache for a specific video and language.
     */
    suspend fun put(videoId: String, language: String, content: String) = withContext(Dispatchers.IO) {
        try {
            val videoDir = File(getCacheDir(), sanitizeFileName(videoId))
            if (!videoDir.exists()) {
                videoDir.mkdirs()
            }
            
            val file = File(videoDir, "${sanitizeFileName(language)}.$CACHE_FILE_EXTENSION")
            // Rewriting sets a new modification time, which restarts the entry's max age.
            file.writeText(content)
            
            // Evict expired and excess entries
            cleanupIfNeeded()
        } catch (e: Exception) {
            // Silently fail cache operations - caching is best-effort
        }
    }

    /**
     * Checks if a VTT file is cached for a specific video and language.
     */
    suspend fun exists(videoId: String, language: String): Boolean = withContext(Dispatchers.IO) {
        val file = getCacheFile(videoId, language)
        // Uses <= so it agrees with get(), which expires only when the age is strictly greater.
        file.exists() && (System.currentTimeMillis() - file.lastModified()) <= config.maxAge
    }

    /**
     * Removes cached VTT file for a specific video and language.
     */
    suspend fun remove(videoId: String, language: String) {
        withContext(Dispatchers.IO) {
            getCacheFile(videoId, language).delete()
        }
    }

    /**
     * Removes all cached files for a specific video.
     */
    suspend fun removeVideo(videoId: String) {
        withContext(Dispatchers.IO) {
            val videoDir = File(getCacheDir(), sanitizeFileName(videoId))
            videoDir.deleteRecursively()
        }
    }

    /**
     * Clears the entire VTT file cache.
     */
    suspend fun clear() {
        withContext(Dispatchers.IO) {
            // The directory is recreated by getCacheDir() on the next access.
            getCacheDir().deleteRecursively()
        }
    }

    /**
     * Gets the current size of the cache in bytes.
     */
    suspend fun getCacheSize(): Long = withContext(Dispatchers.IO) {
        getCacheDir().walkTopDown()
            .filter { it.isFile && it.extension == CACHE_FILE_EXTENSION }
            .sumOf { it.length() }
    }

    private suspend fun cleanupIfNeeded() {
        // Only cleanup runs under the mutex; get, put and remove do not wait for it.
        mutex.withLock {
            try {
                val allFiles = getCacheDir().walkTopDown()
                    .filter { it.isFile && it.extension == CACHE_FILE_EXTENSION }
                    .sortedByDescending { it.lastModified() }
                    .toList()

                var totalSize = 0L
                var entryCount = 0
                val now = System.currentTimeMillis()

                // Files are sorted newest first, so once a limit is reached every older file is
                // deleted; expired files never count toward the totals.
                for (file in allFiles) {
                    val isExpired = now - file.lastModified() > config.maxAge
                    // Size is checked before the current file is added, so the kept total can pass
                    // maxCacheSize by one file: with 50 MB and files of 30, 30, 30 MB, two are
                    // kept (60 MB) and the third is deleted.
                    val exceedsSize = totalSize > config.maxCacheSize
                    // Keeps at most maxEntries files, e.g. the 100 newest.
                    val exceedsCount = entryCount >= config.maxEntries

                    if (isExpired || exceedsSize || exceedsCount) {
                        file.delete()
                        // Also try to delete parent directory if empty
                        file.parentFile?.let { parent ->
                            if (parent.listFiles()?.isEmpty() == true) {
                                parent.delete()
                            }
                        }
                    } else {
                        totalSize += file.length()
                        entryCount++
                    }
                }
            } catch (e: Exception) {
                // Silently fail cleanup
            }
        }
    }

    companion object {
        private const val CACHE_DIR_NAME = "vtt_subtitles"
        private const val CACHE_FILE_EXTENSION = "vtt"
    }
}
