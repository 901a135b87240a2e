package com.garvato.core.utils;

/**
 * Text checks of the cores and screens; com.yy.mobile.util.StringUtils holds the others.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	/**
	 * True when both are null or both hold the same text.
	 */
	public static boolean equal(String a, String b) {
		// equal(null, "") is false; only two nulls or two equal texts match.
		return a == null ? b == null : a.equals(b);
	}
}
