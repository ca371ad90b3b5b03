package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.gson.annotations.SerializedName

/**
 * One entry of a unit's "unit_options_v2", such as name "Color" and value "Red".
 */
@Keep
data class ProductUnitOptionBean(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
) {
    companion object {
        fun convertToLocalModel(bean: ProductUnitOptionBean): ProductUnitOption =
            ProductUnitOption(bean.name, bean.value)
    }
}
