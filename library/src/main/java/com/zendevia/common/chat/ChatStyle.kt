/*
 * Holds optional chat text color and shadow settings, with opaque white as the default color.
 */
package com.zendevia.common.chat

import androidx.annotation.ColorInt

data class ChatStyle(
    @ColorInt val textColor: Int? = null,
    val textShadow: TextShadow? = null,
) {

    companion object {
        @ColorInt
        const val TEXT_COLOR_DEFAULT: Int = 0xFFFFFFFF.toInt()
    }
}
