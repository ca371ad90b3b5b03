/*
 * When invoked with a DiModule, registers ProductInfoProviderFactory as the single provider of
 * ProductInfoProvider.
 */
package com.zendevia.common.productinfo

import com.zendevia.di.module.DiModule

internal class CommonServiceModuleLambda : (DiModule) -> Unit {
    override fun invoke(diModule: DiModule) {
        diModule.singleProvide(ProductInfoProvider::class.java, "", ProductInfoProviderFactory)
    }
}
