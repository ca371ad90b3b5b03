/*
 * Enum of themes whose only constant is DARK.
 */
package com.zendevia.common

enum class Theme {
    DARK
}
