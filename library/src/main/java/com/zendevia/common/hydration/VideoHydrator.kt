package com.zendevia.common.hydration

/**
 * Handed to OnVideoHydrationListener. VideoHydration.hydrate waits at most 5000 ms for the
 * hydrated call to action, otherwise keeping the video's original one.
 */
interface VideoHydrator {

    class CallToActionOptions {

        /**
         * Custom text for the call to action.
         */
        var typeTranslation: String? = null

        /**
         * Tracking URL for the call to action.
         */
        var trackUrl: String? = null
    }

    /**
     * Sets a new call to action for the video with the given [type] and [actionUrl].
     *
     * @param type The type of the call to action
     * @param actionUrl The action URL for the call to action
     * @param block Optional setup of further [CallToActionOptions]
     */
    fun callToAction(type: String, actionUrl: String, block: ((CallToActionOptions) -> Unit)? = null)

    /**
     * Removes the current call to action of the video.
     */
    fun removeCallToAction()

    /**
     * Signals that all changes to the call to action of the video are done.
     */
    fun completeHydration()
}
