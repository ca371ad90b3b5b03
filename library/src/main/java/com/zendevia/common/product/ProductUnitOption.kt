package com.zendevia.common.product

import java.io.Serializable

/**
 * [name] is the key of the option e.g. Color, Size, Style ...
 * [value] is the value of the option e.g. Red, M, L, ...
 * */
data class ProductUnitOption(val name: String, val value: String, val category: CATEGORY): Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }
    enum class CATEGORY {
        COLOR, OTHER;

        companion object {
            /**
             * Matching ignores case; null or any other key yields OTHER.
             */
            fun from(key: String?) = when(key?.uppercase()) {
                "COLOR" -> COLOR
                else -> OTHER
            }
        }
    }

    /**
     * Category is inferred from the option name, so "Color" or "color" becomes COLOR.
     */
    constructor(name: String, value: String): this(name, value,
        CATEGORY.from(name)
    )

    fun isColor() = category == CATEGORY.COLOR
}
