/*
 * Converts millisecond counts into an HH:MM:SS elapsed-time string and into fractional seconds.
 */
package com.zendevia.common.util

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

internal fun Long.millisToTimePassedString(): String {
    // Each field subtracts the larger units already shown, and leftover milliseconds are dropped:
    // 3,723,500 ms gives 1 h, 62−60=2 min and 3723−120−3600=3 s, so "01:02:03". Hours are not
    // wrapped at 24 and can run past two digits.
    return String.format(
        Locale.US,
        "%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(this)
        ),
        TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(this)
            )
        ) - TimeUnit.HOURS.toSeconds(
            TimeUnit.MILLISECONDS.toHours(this)
        )
    )
}

internal fun Long.millisToSeconds(): Double = this / 1_000.0

// Rounds to six decimal places
internal fun Long.millisToSecondsWithPrecision(): Double =
    (this.millisToSeconds() * 1_000_000).roundToLong() / 1_000_000.0

internal fun Long.toSeconds(): Double {
    return this / 1_000.toDouble()
}
