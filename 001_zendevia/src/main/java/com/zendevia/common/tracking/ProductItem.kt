package com.zendevia.common.tracking

import com.zendevia.gson.annotations.SerializedName

/**
 * Represents the dto object of product that users purchase.
 *
 * @param productId product id
 * @param price current price
 * @param quantity quantity of the product
 */
internal data class ProductItem(
    @SerializedName("ext_product_id")
    val productId: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("quantity")
    val quantity: Int
)
