package com.zendevia.common.social

/**
 * Text style of social links.
 *
 * @property fontSizeSp the font size in scale-independent pixels (sp).
 * @property fontWeight the font weight, between [MIN_TEXT_FONT_WEIGHT] and [MAX_TEXT_FONT_WEIGHT].
 */
data class SocialLinkStyle @JvmOverloads constructor(
    val fontSizeSp: Float? = null,
    val fontWeight: Int? = null,
) {
    /**
     * The documented weight range is 1 to 1000 inclusive; default 400 and bold 600 lie within it.
     */
    companion object {
        const val DEFAULT_TEXT_FONT_SIZE_SP = 12f
        const val DEFAULT_TEXT_FONT_WEIGHT = 400
        const val MIN_TEXT_FONT_WEIGHT = 1
        const val MAX_TEXT_FONT_WEIGHT = 1000
        const val BOLD_TEXT_FONT_WEIGHT = 600
    }
}
