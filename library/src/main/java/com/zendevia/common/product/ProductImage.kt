/*
 * Describes a product image whose fields Gson maps from the JSON keys. The secondary constructor
 * lets callers supply only a URL and gives the image a random id.
 */
package com.zendevia.common.product

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImage(
    @SerializedName("image_id")
    val id: String,
    @SerializedName("image_src")
    val url: String,
    @SerializedName("image_position")
    val position: Int?,
    @SerializedName("units")
    val units: List<ProductImageUnit> = listOf()
) : Serializable {

    /**
     * Delegates to the primary constructor with a freshly generated id, so position and units keep
     * their defaults.
     */
    constructor(
        url: String,
        position: Int? = null,
        units: List<ProductImageUnit> = listOf()
    ) : this(generateRandomId(), url, position, units)

    companion object {
        private const val serialVersionUID: Long = 1L
        // The inclusive range 1..5 gives five picks, so each generated id has five characters.
        private const val RANDOM_START = 1
        private const val RANDOM_END = 5

        // Builds a short id from random alphanumeric characters
        private fun generateRandomId(): String = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
            .let { characters -> (RANDOM_START..RANDOM_END).map { characters.random() } }
            .joinToString("")
    }
}
