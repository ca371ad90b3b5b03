/*
 * Pairs a required drawable resource ID with an optional tint color, null by default.
 */
package com.zendevia.common.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class WidgetImage(
    @DrawableRes val drawableRes: Int,
    @ColorInt val tintColor: Int? = null
)
