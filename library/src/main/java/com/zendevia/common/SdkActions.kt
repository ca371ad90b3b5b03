/*
 * Holds a nullable callback that code in this library can set and invoke.
 */
package com.zendevia.common

object SdkActions {
    var enterPip: (() -> Unit)? = null
}
