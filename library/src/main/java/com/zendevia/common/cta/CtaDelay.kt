/*
 * Turns a call-to-action delay into milliseconds; the delay is given either in seconds or as a
 * fraction of a duration, and out-of-range values are replaced by defaults.
 */
package com.zendevia.common.cta

import java.util.concurrent.TimeUnit

class CtaDelay(private val delayValue: Float, private val delayUnit: CtaDelayUnit) {

    /**
     * Returns 0 whenever the duration is null, even when the delay is a constant number of
     * seconds.
     */
    fun getDelayInMillis(durationInMillis: Long?): Long {
        if (durationInMillis == null) {
            return 0L
        }

        return when(delayUnit) {
            CtaDelayUnit.SECONDS -> {
                // toLong drops the fraction first, so 2.7 becomes 2000 ms; a result outside
                // 0..10000 ms, such as 12 s, falls back to 3000 ms.
                val value = TimeUnit.SECONDS.toMillis(delayValue.toLong())

                if (value !in MIN_MILLISECONDS_RANGE..MAX_MILLISECONDS_RANGE) {
                    TimeUnit.SECONDS.toMillis(DEFAULT_DELAY_SECONDS.toLong())
                } else {
                    value
                }
            }

            CtaDelayUnit.PERCENTAGE -> {
                val percentage = when {
                    // Only fractions in [0, 1) are kept; 1.5 falls back to 0.2, so a 60000 ms
                    // duration gives 12000 ms.
                    delayValue >= 0.0 && delayValue < 1.0 -> delayValue
                    else -> DEFAULT_DELAY_PERCENTAGE
                }

                (durationInMillis * percentage).toLong()
            }
        }
    }

    fun isConstant(): Boolean {
        return delayUnit == CtaDelayUnit.SECONDS
    }

    fun isPercentage(): Boolean {
        return delayUnit == CtaDelayUnit.PERCENTAGE
    }

    companion object {
        private const val MAX_MILLISECONDS_RANGE = 10000L
        private const val MIN_MILLISECONDS_RANGE = 0L
        const val DEFAULT_DELAY_SECONDS = 3f
        const val DEFAULT_DELAY_PERCENTAGE = 0.2f // 20% with respect to the duration


        const val DEFAULT_HIGHLIGHT_DELAY_SECONDS = 2f // 2 seconds
    }
}
