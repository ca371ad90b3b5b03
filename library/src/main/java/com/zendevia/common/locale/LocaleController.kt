package com.zendevia.common.locale

import java.util.Locale

/**
 * Sets the locale that the SDK uses.
 */
interface LocaleController {
    var locale: Locale
}
