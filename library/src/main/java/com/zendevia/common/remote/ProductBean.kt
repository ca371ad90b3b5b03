/*
 * Maps one product record parsed from JSON into the app's Product model. Gson fills ProductBean by
 * its serialized names, then convertToLocalModel converts the images and units, picks a thumbnail
 * and builds the store. Units get the currency and the raw image beans, not the converted images.
 * Values are not validated here, and nullable fields pass through as they are.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.gson.annotations.SerializedName

/**
 * Keeps the class and its properties from being removed or renamed by code shrinking, so
 * reflection-based parsing still matches them to the JSON keys.
 */
@Keep
data class ProductBean(
    @SerializedName("product_currency") val currency: String,
    @SerializedName("product_description") val description: String?,
    @SerializedName("product_ext_id") val externalId: String?,
    @SerializedName("product_hide_price") val hidePrice: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("product_name") val name: String,
    @SerializedName("product_subtitle") val subtitle: String?,
    @SerializedName("product_options") val options: List<String> = emptyList(),
    @SerializedName("product_images") val images: List<ProductImageBean> = emptyList(),
    @SerializedName("product_units") val units: List<ProductUnitBean> = emptyList(),
    @SerializedName("business_store_id") val bizStoreId: String?,
    @SerializedName("business_store_name") val bizStoreName: String?,
    @SerializedName("custom_cta_title_translation") val customCTATitleTranslation: String?,
    @SerializedName("hide_primary_cta") val hidePrimaryCTA: Boolean?,
    @SerializedName("custom_cta_target") val customCTATarget: String?,
    @SerializedName("custom_cta_url") val customCTAUrl: String?,
    @SerializedName("custom_cta_title") val customCTATitle: String?,
    @SerializedName("hidden") val hidden: Boolean?,
) {
    companion object {
        fun convertToLocalModel(productBean: ProductBean): Product {
            val localImages = productBean.images.map { ProductImageBean.convertToLocalModel(it) }

            // Each unit gets the product currency and the raw image beans, so the unit conversion
            // can work with the image beans directly.
            val localUnits = productBean.units.map {
                ProductUnitBean.convertToLocalModel(it, productBean.currency, productBean.images)
            }

            // The thumbnail is the image with the smallest position, so positions 2, 0, 1 pick the
            // position-0 image. The sort is stable, so equal positions keep their server order,
            // and an empty image list gives a null thumbnail.
            val thumbnail = localImages.sortedBy { it.position }.firstOrNull()

            // A store object is always built; a missing store id or name becomes an empty string.
            val store = BusinessStore(
                id = productBean.bizStoreId.orEmpty(),
                name = productBean.bizStoreName.orEmpty(),
            )

            // The external id becomes Product.id, while the server's own id becomes internalId.
            return Product(
                id = productBean.externalId,
                internalId = productBean.id,
                name = productBean.name,
                subtitle = productBean.subtitle,
                currency = productBean.currency,
                description = productBean.description,
                attributeNames = productBean.options,
                units = localUnits,
                images = localImages,
                mainProductImage = thumbnail,
                hidePrice = productBean.hidePrice,
                businessStore = store,
                customCTATitleTranslation = productBean.customCTATitleTranslation,
                hidePrimaryCTA = productBean.hidePrimaryCTA,
                customCTATarget = productBean.customCTATarget,
                customCTAUrl = productBean.customCTAUrl,
                customCTATitle = productBean.customCTATitle,
                hidden = productBean.hidden
            )
        }
    }
}
