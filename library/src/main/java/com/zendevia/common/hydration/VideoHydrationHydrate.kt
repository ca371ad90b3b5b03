package com.zendevia.common.hydration

import com.zendevia.common.feed.Video
import com.zendevia.common.hydration.internal.VideoHydratorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Wrapper for the hydration process for videos.
 *
 * @param video The original video instance that needs a CTA hydrated.
 * @param currentListener Listener handed to the background observation of hydrated videos.
 * @param hydratorImpl An instance of the hydrator implementation.
 * @return A copy of the video with the hydrated cta
 */
internal suspend fun CoroutineScope.hydrateVideoWithCta(
    video: Video,
    currentListener: VideoHydration.OnVideoHydrationListener,
    hydratorImpl: VideoHydratorImpl,
): Video {
    // Runs in the receiver scope, so this observation is not cancelled when the function returns.
    launch(Dispatchers.IO) {
        hydratorImpl
            .observeVideos()
            .notifyHydrationListener(
                currentListener,
                video,
                hydratorImpl,
            )
    }
    // Waits at most 5 seconds for the hydrated CTA
    val cta = withTimeout(VideoHydration.HYDRATION_TIMEOUT_MS) {
        // On timeout, TimeoutCancellationException is thrown and no video is returned.
        hydratorImpl.hydratedCta()
    }
    // Only cta changes; every other field comes from the original video.
    return video.copy(callToAction = cta)
}
