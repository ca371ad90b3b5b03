package com.zendevia.common.locale

import java.util.Locale

/**
 * Reads the locale that the SDK uses.
 */
interface LocaleProvider {
    val locale: Locale
}
