package com.zendevia.common.livestream

import com.zendevia.common.product.Product
import java.io.Serializable

/**
 * Represents a key moment's data, including the product details, start and end times, and optional title.
 */
data class LivestreamKeyMoment(
    /** The referenced product for the Key Moment. */
    val product: Product,
    /** The starting time offset of the key moment in the livestream. */
    val startOffset: Double,
    /** The ending time offset of the key moment in the livestream, if any. */
    val endOffset: Double?,
    /** The optional title for the key moment. */
    val title: String?,
) : Serializable {
    internal companion object {
        /**
         * A fixed serialVersionUID keeps stored instances readable after compatible changes;
         * changing it makes deserializing older data throw InvalidClassException.
         */
        private const val serialVersionUID: Long = 1
    }
}
