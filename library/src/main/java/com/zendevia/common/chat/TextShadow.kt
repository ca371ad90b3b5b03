/*
 * Describes a text shadow by color, x/y offsets and radius; every field is nullable, with default
 * values in the companion.
 */
package com.zendevia.common.chat

import androidx.annotation.ColorInt

data class TextShadow(
    @ColorInt val color: Int? = null,
    val offsetX: Float? = null,
    val offsetY: Float? = null,
    val radius: Float? = null
) {
    companion object {
        const val COLOR_DEFAULT = "#66000000"
        const val RADIUS_DEFAULT = 7f
        const val OFFSET_X_DEFAULT = 0f
        const val OFFSET_Y_DEFAULT = 0.5f
    }
}
