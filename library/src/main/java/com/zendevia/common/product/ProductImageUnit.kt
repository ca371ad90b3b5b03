/*
 * Serializable holder of a product image id, read from the JSON "id" key.
 */
package com.zendevia.common.product

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImageUnit(
    @SerializedName("id")
    val id: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
