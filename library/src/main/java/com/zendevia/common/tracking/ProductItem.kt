package com.zendevia.common.tracking

import com.zendevia.gson.annotations.SerializedName

/**
 * Equality covers all five fields, so the same productId with another quantity is unequal.
 */
data class ProductItem(
    /**
     * A unique identifier for the product.
     */
    @SerializedName("ext_product_id")
    val productId: String,
    /**
     * Price of the product.
     */
    @SerializedName("price")
    val price: Double,
    /**
     * The quantity of the product.
     */
    @SerializedName("quantity")
    val quantity: Int,
    /**
     * Optional: The name of the product.
     */
    val productName: String? = null,
    /**
     * Optional: The unique identifier for the product, often called the Stock Keeping Unit (SKU).
     */
    val sku: String? = null
) {
    /**
     * JvmStatic and JvmOverloads let Java call ProductItem.fromSku directly, with or without
     * productName.
     */
    companion object {
        /**
         * Creates an item whose product id is the given SKU.
         */
        @JvmStatic
        @JvmOverloads
        fun fromSku(
            sku: String,
            price: Double,
            quantity: Int,
            productName: String? = null,
        ): ProductItem {
            // The SKU fills both productId and sku, so items built here never have a null sku.
            return ProductItem(
                productId = sku,
                price = price,
                quantity = quantity,
                productName = productName,
                sku = sku
            )
        }
    }
}
