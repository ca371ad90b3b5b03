/*
 * Turns a remote product unit, whose fields are bound to serialized names, into the local
 * ProductUnit model. The companion converter gives both prices one currency, converts each option
 * through its own bean, and takes the unit's image from a separately passed image list.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.gson.annotations.SerializedName

@Keep
data class ProductUnitBean(
    @SerializedName("unit_ext_id")
    val externalId: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("unit_name")
    val name: String?,
    @SerializedName("unit_original_price")
    val originalPrice: Double?,
    @SerializedName("unit_price")
    val unitPrice: Double,
    @SerializedName("unit_url")
    val unitUrl: String?,
    @SerializedName("image_src")
    val imageSrc: String?,
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("unit_options_v2")
    val options: List<ProductUnitOptionBean> = emptyList(),
) {
    companion object {
        /**
         * Only the first image whose imageId equals the unit's imageId is used; no match leaves
         * image null. A missing url becomes an empty string.
         */
        fun convertToLocalModel(
            bean: ProductUnitBean,
            currencyCode: String,
            images: List<ProductImageBean>,
        ): ProductUnit {
            // Enum valueOf is exact and case-sensitive and throws IllegalArgumentException for an
            // unknown code, failing the whole conversion.
            val currencyCodeType = CurrencyCode.valueOf(currencyCode)
            return ProductUnit(
                id = bean.externalId,
                internalId = bean.id,
                name = bean.name,
                price = Money(
                    amount = bean.unitPrice,
                    currencyCode = currencyCodeType,
                ),
                originalPrice = bean.originalPrice?.let {
                    // A missing original price stays null instead of becoming a zero Money.
                    Money(
                        amount = it,
                        currencyCode = currencyCodeType,
                    )
                },
                url = bean.unitUrl ?: "",
                options = bean.options.map { ProductUnitOptionBean.convertToLocalModel(it) },
                image = images
                    .find { it.imageId == bean.imageId }
                    ?.let { ProductImageBean.convertToLocalModel(it) },
            )
        }
    }
}
