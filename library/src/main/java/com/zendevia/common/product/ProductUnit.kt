package com.zendevia.common.product

import java.io.Serializable

/**
 * [id] is the identifier of the unit
 * [internalId] is a random ID generated within Firework, it is used to identify one ProductUnit from another
 * [name] is the name of the unit
 * [price] is the item price
 * [originalPrice] is the original price of the item
 * [url] is the web link that can lead a viewer to purchase
 * [options] is a list containing the different options a user can take on
 * [image] is the representation of the image of the product
 * [isAvailable] tells whether the unit is available
 * */
data class ProductUnit(val id: String?, val internalId: String, val name: String?, val price: Money, val originalPrice: Money?, val url: String, val options: List<ProductUnitOption>, val image: ProductImage?, val isAvailable: Boolean? = true) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1

        /**
         * The range 1..5 only sets the count of generated characters, five; the values themselves
         * are unused.
         */
        private const val RANDOM_START = 1
        private const val RANDOM_END = 5

        private fun generateRandomId(): String {
            return (RANDOM_START..RANDOM_END)
                .map { (('A'..'Z') + ('a'..'z') + ('0'..'9')).random() }
                .joinToString("")
        }
    }
    /**
     * A new internalId is drawn per call, so two units built from identical fields are unequal,
     * because the data class compares internalId too.
     */
    constructor(id:String?, name: String?, price: Money, originalPrice: Money?, url: String, options: List<ProductUnitOption>, image: ProductImage?, isAvailable: Boolean? = true) : this(id, generateRandomId(), name, price, originalPrice, url, options, image, isAvailable)
}
