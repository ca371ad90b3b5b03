package com.zendevia.common.player

import androidx.annotation.Keep

/**
 * Describes Scrolling orientation of the player
 */
@Keep
enum class ScrollingOrientation {
    /**
     * Horizontal scrolling orientation of the player.
     */
    HORIZONTAL,

    /**
     * Vertical scrolling orientation of the player.
     */
    VERTICAL
}
