/*
 * Holds one product's catalog data as a Serializable value. It works out from the custom CTA
 * fields which call-to-action text, if any, fills the primary or the secondary slot.
 */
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
) : Serializable {

    /**
     * Set only when the translated title is non-empty and hidePrimaryCTA is exactly true, so a
     * null or false flag leaves this null.
     */
    val primaryCTAText: String? = if (customCTATitleTranslation.isNullOrEmpty() || hidePrimaryCTA != true) {
        null
    } else {
        customCTATitleTranslation
    }

    /**
     * This is the mirror case, set only when hidePrimaryCTA is exactly false, so a null flag makes
     * both texts null.
     */
    val secondaryCTAText: String? = if (customCTATitleTranslation.isNullOrEmpty() || hidePrimaryCTA != false) {
        null
    } else {
        customCTATitleTranslation
    }

    val isAvailable: Boolean
        get() = isInStock && !isDisabled

    fun isCtaPrimaryVisible(): Boolean {
        return true
    }

    fun isCustomCtaPrimary(): Boolean {
        return !primaryCTAText.isNullOrEmpty()
    }

    /**
     * This matches the condition under which secondaryCTAText is non-null.
     */
    fun isCtaSecondaryVisible(): Boolean {
        return !customCTATitleTranslation.isNullOrEmpty() && hidePrimaryCTA == false
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
