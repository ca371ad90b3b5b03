package com.zendevia.common.product

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

/**
 * [id] is the identifier of the image
 * [url] is the link to access the image file
 * [position] is the order of the image
 * */
data class ProductImage(@SerializedName("image_id") val id: String, @SerializedName("image_src") val url: String, @SerializedName("image_position") val position: Int?) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1

        private const val RANDOM_START = 1
        private const val RANDOM_END = 5

        private fun generateRandomId(): String {
            // Five characters drawn from 62 letters and digits, about 916 million values, so two
            // images can still get the same id.
            return (RANDOM_START..RANDOM_END)
                .map { (('A'..'Z') + ('a'..'z') + ('0'..'9')).random() }
                .joinToString("")
        }
    }

    /**
     * For images without a server-side id; each call produces a fresh random id.
     */
    constructor(url: String, position: Int? = null) : this(generateRandomId(), url, position)
}
