/*
 * Holds optional styling for a call to action: shape, background color, text color and font size,
 * with companion defaults for text, highlight and alpha.
 */
package com.zendevia.common.cta

import androidx.annotation.ColorInt

import com.zendevia.common.widget.Shape

data class CtaStyle(
    val shape: Shape? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    val fontSize: Float? = null
) {

    companion object {
        @ColorInt
        const val TEXT_COLOR_DEFAULT: Int = 0xFFFFFFFF.toInt()
        const val TEXT_FONT_SIZE_DEFAULT = 14f
        @ColorInt
        const val HIGHLIGHT_COLOR_DEFAULT: Int = 0xFF3A86FF.toInt()
        @ColorInt
        const val HIGHLIGHT_DELAY_COLOR_DEFAULT: Int = 0x33000000.toInt()
        const val ALPHA_ON_DEFAULT: Float = 0f
    }
}
