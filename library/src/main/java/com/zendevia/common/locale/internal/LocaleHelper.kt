/*
 * One shared, settable locale, initialized from the JVM default when the object first loads.
 */
package com.zendevia.common.locale.internal

import com.zendevia.common.locale.LocaleController
import com.zendevia.common.locale.LocaleProvider
import java.util.Locale

object LocaleHelper : LocaleController, LocaleProvider {
    override var locale: Locale = Locale.getDefault()
}
