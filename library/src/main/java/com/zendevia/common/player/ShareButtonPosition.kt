package com.zendevia.common.player

/**
 * Selects where the share button is placed in the player.
 */
enum class ShareButtonPosition {
    // Behavior: the share button is shown as an item of the more menu
    MORE_MENU,
    // Behavior: the share button is shown in the main video view
    MAIN_VIDEO_VIEW
}
