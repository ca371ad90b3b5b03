/*
 * Collects a host's call-to-action edits for one video and publishes the final CTA once hydration
 * completes. callToAction and removeCallToAction record an override under the object lock.
 * completeHydration then launches on the main dispatcher and emits either that override or the
 * original CTA into a replaying flow, which hydratedCta suspends on.
 */
package com.zendevia.common.hydration.internal

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.Video
import com.zendevia.common.hydration.VideoHydration
import com.zendevia.common.hydration.VideoHydrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class VideoHydratorImpl(
    private val originalCta: CallToAction?
) : VideoHydrator {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Replay of one lets hydratedCta get the value even when it starts collecting after the emit.
     */
    private val _hydrationFlow: MutableSharedFlow<CallToAction?> = MutableSharedFlow(replay = 1)

    internal val hydrationFlow: SharedFlow<CallToAction?> = _hydrationFlow

    private var modifiedCta: CallToAction? = null
    private var callToActionCalled = false

    @Synchronized
    override fun callToAction(
        type: String,
        actionUrl: String,
        block: (VideoHydrator.CallToActionOptions.() -> Unit)?
    ) {
        // This flag lets an explicit choice win over the original CTA, even when that choice is
        // null.
        callToActionCalled = true
        val options = VideoHydrator.CallToActionOptions()
        block?.invoke(options)
        val typeTranslation = options.typeTranslation ?: type
        // The track URL comes from the options first, then from the original CTA, then the empty
        // string.
        val trackUrl = options.trackUrl ?: originalCta?.trackUrl ?: ""
        modifiedCta = CallToAction(
            type = type,
            typeTranslation = typeTranslation,
            trackUrl = trackUrl,
            actionUrl = actionUrl
        )
    }

    @Synchronized
    override fun removeCallToAction() {
        callToActionCalled = true
        // The flag stays true, so completeHydration emits null rather than falling back to
        // originalCta.
        modifiedCta = null
    }

    @Synchronized
    override fun completeHydration() {
        scope.launch {
            // The choice is read when the coroutine runs, not when completeHydration is called.
            val action = if (callToActionCalled) modifiedCta else originalCta
            _hydrationFlow.emit(action)
        }
    }

    /**
     * The hydrator itself, which hands the video on to the listener.
     */
    internal fun observeVideos(): VideoHydratorImpl = this

    /**
     * Calls the listener once with the video and its hydrator.
     */
    internal fun notifyHydrationListener(
        listener: VideoHydration.OnVideoHydrationListener,
        video: Video,
        hydrator: VideoHydrator,
    ) {
        listener.onVideoHydration(video, hydrator)
    }

    /**
     * The first call to action that the hydration flow gives.
     */
    internal suspend fun hydratedCta(): CallToAction? = hydrationFlow.first()

    internal fun cancel() {
        scope.cancel()
    }
}
