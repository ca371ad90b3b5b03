/*
 * Makes a new ProductInfoProviderImpl on every invoke and resolves nothing from the scope it
 * receives.
 */
package com.zendevia.common.productinfo

import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.di.scope.DiScope

/**
 * Makes the ProductInfoProvider that CommonServiceModuleLambda binds.
 */
internal object ProductInfoProviderFactory : (DiScope) -> ProductInfoProvider {
    override fun invoke(scope: DiScope): ProductInfoProvider = ProductInfoProviderImpl()
}
