/*
 * Binds LocaleHelper as both LocaleController and LocaleProvider, so both share one settable
 * locale.
 */
package com.zendevia.common.locale

import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.di.module.module

internal val localeModule = module {
    singleProvide<LocaleController> { LocaleHelper }
    singleProvide<LocaleProvider> { LocaleHelper }
}
