/*
 * Derives ad status and a video id for each FeedElement subtype.
 */
package com.zendevia.common.feed

import com.zendevia.common.video.Badge

/**
 * Livestreams never count as ads; a Video counts only with an AD badge.
 */
val FeedElement.isAd: Boolean get() = when (this) {
    is Livestream -> false
    is Video -> badge == Badge.AD
}

val FeedElement.videoId: String get() = when (this) {
    is Video -> id
    is Livestream -> trailer.id
}
