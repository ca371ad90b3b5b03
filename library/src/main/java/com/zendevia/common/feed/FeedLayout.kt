/*
 * Pairs each feed layout with its string value; HORIZONTAL's value is "carousel".
 */
package com.zendevia.common.feed

import java.io.Serializable

enum class FeedLayout(val value: String) : Serializable {
    GRID("grid"),
    HORIZONTAL("carousel"),
    VERTICAL("vertical");

    companion object {
        private const val serialVersionUID = 1L
    }
}
