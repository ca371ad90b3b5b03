/*
 * Adds a list's content-based hash to a seed, then multiplies; overflow wraps.
 */
package com.zendevia.common;

import java.util.List;

public abstract class ListHashCombiners {
	public static int combineHash(List list, int seed, int multiplier) {
		return (seed + list.hashCode()) * multiplier;
	}
}
