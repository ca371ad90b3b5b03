/*
 * Contract for optionally transforming feed products through a suspending hydration step.
 */
package com.zendevia.common.hydration

import com.zendevia.common.product.Product

interface FeedProductsHydrator {
    fun isEnabled(): Boolean
    suspend fun hydrateProducts(products: List<Product>): List<Product>
}
