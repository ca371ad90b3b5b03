/*
 * Supplies fixed product identity for the embed SDK: a constant name, a version read from the
 * build config, and a constant track version.
 */
package com.zendevia.common.productinfo.internal;

import com.zendevia.common.BuildConfig;
import com.zendevia.common.productinfo.ProductInfoProvider;

public final class EmbedProductInfo implements ProductInfoProvider {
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
		// Hard-coded, so it does not follow BuildConfig version changes.
		return "v3.0.0";
	}
}
