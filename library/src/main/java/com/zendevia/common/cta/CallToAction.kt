/*
 * Carries a call to action's type, its translated label, a tracking URL and a target URL, mapped
 * from JSON keys through the SerializedName annotations.
 */
package com.zendevia.common.cta

import com.zendevia.gson.annotations.SerializedName

import java.io.Serializable

data class CallToAction(
    @SerializedName("type")
    val type: String,
    @SerializedName("typeTranslation")
    val typeTranslation: String,
    @SerializedName("trackUrl")
    val trackUrl: String,
    @SerializedName("url")
    val actionUrl: String,
) : Serializable {

    companion object {
        /**
         * Fixed Java serialization version; changing it stops previously serialized instances from
         * deserializing.
         */
        private const val serialVersionUID: Long = 1L
    }
}
