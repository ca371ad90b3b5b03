/*
 * Groups optional button styling values; every field defaults to null when omitted.
 */
package com.zendevia.common.widget

data class ActionButton(
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val shape: Shape? = null,
    val dividingLineColor: Int? = null
)
