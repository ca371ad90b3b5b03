/*
 * Supplies constant product name, version and track-version strings through ProductInfoProvider,
 * with no state.
 */
package com.zendevia.common.productinfo.internal;

import com.zendevia.common.productinfo.ProductInfoProvider;

public final class ProductInfoProviderImpl implements ProductInfoProvider {
    @Override public String getProductName() {
        return "embed.android.sdk";
    }
    @Override public String getProductVersion() {
        // Duplicates BuildConfig.FIREWORK_SDK_VERSION as a literal, so both must change together.
        return "6.34.5";
    }
    @Override public String getProductTrackVersion() {
        return "v3.0.0";
    }
}
