/*
 * Registers two bindings on a DiModule receiver: ProductInfoProvider is supplied by
 * EmbedProductInfo, and VideoHydration by a new VideoHydration, each under the same empty-string
 * key.
 */
package com.zendevia.common.productinfo

import com.zendevia.common.hydration.VideoHydration
import com.zendevia.common.productinfo.internal.EmbedProductInfo
import com.zendevia.di.module.DiModule

val commonServiceModule: DiModule.() -> Unit = {
    singleProvide(ProductInfoProvider::class.java, "") {
        EmbedProductInfo()
    }
    singleProvide(VideoHydration::class.java, "") {
        VideoHydration()
    }
}
