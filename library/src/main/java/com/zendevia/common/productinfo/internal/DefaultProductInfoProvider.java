/*
 * Supplies fixed product identification strings: a constant name, the SDK version from the
 * generated build configuration, and a hard-coded track version.
 */
package com.zendevia.common.productinfo.internal;

import com.zendevia.common.BuildConfig;
import com.zendevia.common.productinfo.ProductInfoProvider;

public final class DefaultProductInfoProvider implements ProductInfoProvider {
    @Override
    public final String getProductName() {
        return "embed.android.sdk";
    }

    @Override
    public final String getProductVersion() {
        return BuildConfig.FIREWORK_SDK_VERSION;
    }

    @Override
    public final String getProductTrackVersion() {
        // A fixed literal, so it does not follow the build-time value returned by
        // getProductVersion.
        return "v3.0.0";
    }
}
