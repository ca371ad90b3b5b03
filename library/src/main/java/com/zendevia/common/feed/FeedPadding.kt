/*
 * Immutable padding for four sides, compared by value as a data class.
 */
package com.zendevia.common.feed

data class FeedPadding(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int
)
