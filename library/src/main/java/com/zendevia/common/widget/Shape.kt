package com.zendevia.common.widget

/**
 * The shape of a button widget, such as the CTA button and the action button.
 */
enum class Shape
