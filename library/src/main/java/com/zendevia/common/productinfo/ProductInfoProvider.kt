/*
 * Read-only product name, version and track version strings, visible only inside this module.
 */
package com.zendevia.common.productinfo

internal interface ProductInfoProvider {
    val productName: String
    val productVersion: String
    val productTrackVersion: String
}
