/*
 * Ad badge label kinds with display text; from returns an exact text match, else null.
 */
package com.zendevia.common.ad

enum class AdBadgeTextType(val value: String) {
    SPONSORED("Sponsored"),
    AD("Ad");

    companion object {
        fun from(string: String): AdBadgeTextType? {
            return values().find { it.value == string }
        }
    }
}
