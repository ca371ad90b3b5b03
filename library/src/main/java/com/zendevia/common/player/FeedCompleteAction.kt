package com.zendevia.common.player

/**
 * Controls what the player does when the feed completes.
 */
enum class FeedCompleteAction {
    // Behavior: Loop the User back to the first FeedVideo
    // The first FeedVideo will be played again
    LOOP,
    // Behavior: Dismiss the Player/Feed(Video List)
    DISMISS
}
