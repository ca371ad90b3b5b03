/*
 * Lets an optional listener rewrite a video's call to action, and falls back to the unchanged
 * video when no listener is set, the work times out or it fails. The hydrator built for each call
 * is cancelled on every exit.
 */
package com.zendevia.common.hydration

import com.zendevia.common.feed.Video
import com.zendevia.common.hydration.internal.VideoHydratorImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope

class VideoHydration {

    companion object {

        internal const val HYDRATION_TIMEOUT_MS = 5000L
    }

    interface OnVideoHydrationListener {
        fun onVideoHydration(video: Video, hydrator: VideoHydrator)
    }

    internal var listener: OnVideoHydrationListener? = null

    fun isEnabled() = listener != null

    fun setOnVideoHydrationListener(listener: OnVideoHydrationListener?) {
        this.listener = listener
    }

    suspend fun hydrate(video: Video): Video {
        // The listener is read once, so a later change to it does not affect this call.
        val currentListener = listener ?: return video
        val videoHydrator = VideoHydratorImpl(video.callToAction)

        try {
            return coroutineScope {
                hydrateVideoWithCta(video, currentListener, videoHydrator)
            }
        } catch (_: TimeoutCancellationException) {
            // The listener did not complete in time; keep the original video
            return video
        } catch (c: CancellationException) {
            // Caller cancellation still propagates. This catch must stay after the timeout one,
            // because a timeout is also a cancellation.
            throw c
        } catch (_: Exception) {
            return video
        } finally {
            videoHydrator.cancel()
        }
    }
}
