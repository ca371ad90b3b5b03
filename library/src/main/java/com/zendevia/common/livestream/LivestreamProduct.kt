/*
 * Identifies a livestream product by a single string id, compared by value.
 */
package com.zendevia.common.livestream

data class LivestreamProduct(val id: String)
