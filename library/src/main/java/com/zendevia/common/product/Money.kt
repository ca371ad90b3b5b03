/*
 * Pairs a Double amount with a CurrencyCode in a Serializable data class, compared by value.
 */
package com.zendevia.common.product

import java.io.Serializable

data class Money(
    val amount: Double,
    val currencyCode: CurrencyCode
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L

        const val MAX_PERCENT = 100
    }
}
