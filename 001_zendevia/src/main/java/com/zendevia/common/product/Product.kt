package com.zendevia.common.product

import java.io.Serializable

data class Product(
    val id: String?,
    val internalId: String,
    val name: String,
    val subtitle: String?,
    val currency: String,
    val description: String?,
    val attributeNames: List<String>,
    val units: List<ProductUnit>,
    val unitsImages: List<ProductImage>,
    val images: List<ProductImage>,
    val mainProductImage: ProductImage?,
    val isInStock: Boolean = true,
    val isDisabled: Boolean = false,
    val hidePrice: Boolean,
    val businessStore: BusinessStore,
    val customCTATitleTranslation: String?,
    val hidePrimaryCTA: Boolean?,
    val customCTATarget: String?,
    val customCTAUrl: String?,
    val customCTATitle: String?,
    val hidden: Boolean?
): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    val isAvailable
        get() = isInStock && !isDisabled

    // The custom CTA title replaces the primary CTA when the primary one is hidden,
    // otherwise it is shown as the secondary CTA.
    val primaryCTAText =
            if (customCTATitleTranslation.isNullOrEmpty() || hidePrimaryCTA != true) null
            else customCTATitleTranslation

    /**
     * When hidePrimaryCTA is null, both primary and secondary texts stay null, so no custom CTA
     * text appears.
     */
    val secondaryCTAText =
        if (customCTATitleTranslation.isNullOrEmpty() || hidePrimaryCTA != false) null
        else customCTATitleTranslation

    /**
     * This is always true, whatever hidePrimaryCTA holds.
     */
    val isCtaPrimaryVisible
        get() = true

    /**
     * This is true only when hidePrimaryCTA is true and the translation is non-empty.
     */
    val isCustomCtaPrimary
        get() = !primaryCTAText.isNullOrEmpty()

    /**
     * This matches exactly the case where secondaryCTAText is non-null.
     */
    val isCtaSecondaryVisible
        get() = !(customCTATitleTranslation.isNullOrEmpty()) && hidePrimaryCTA == false

}
