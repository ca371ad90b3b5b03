/*
 * Appends a string and a char, returning the builder's whole contents.
 */
package com.zendevia.common;

public abstract class StringBuilderUtils {
	public static String appendString(StringBuilder builder, String str, char c) {
		return builder.append(str).append(c).toString();
	}
}
