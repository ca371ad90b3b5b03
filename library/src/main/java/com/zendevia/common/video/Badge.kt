package com.zendevia.common.video

/**
 * The badge shown on a video; an ad carries AD.
 */
enum class Badge {
    AD
}
