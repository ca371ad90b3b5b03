/*
 * Adds a string's hash to a seed, then multiplies; int overflow wraps.
 */
package com.zendevia.common;

public abstract class HashCombiners {
	public static int combineHash(String str, int seed, int multiplier) {
		return (seed + str.hashCode()) * multiplier;
	}
}
