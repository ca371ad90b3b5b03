/*
 * Holds one product image as parsed from JSON and converts it to ProductImage. It is Serializable,
 * so it can be written with Java serialization.
 */
package com.zendevia.common.remote

import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductImageUnit
import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImageBean(
    @SerializedName("id") val id: String,
    @SerializedName("image_id") val imageId: String,
    @SerializedName("image_src") val url: String,
    @SerializedName("image_position") val position: Int?,
    @SerializedName("unit_ids") val unitIds: List<String> = emptyList()
) : Serializable {

    companion object {
        /**
         * A fixed id keeps the serialized form readable after compatible class changes.
         */
        private const val serialVersionUID: Long = 1

        /**
         * Copies id, url and position unchanged and wraps each unit id in order; imageId is not
         * carried over.
         */
        fun convertToLocalModel(bean: ProductImageBean): ProductImage {
            return ProductImage(
                bean.id,
                bean.url,
                bean.position,
                bean.unitIds.map { ProductImageUnit(it) }
            )
        }
    }
}
