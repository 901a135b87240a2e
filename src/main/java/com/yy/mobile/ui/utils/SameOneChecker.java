/*
 * Predicate on a long uid; implementors decide what isSameOne means.
 */
package com.yy.mobile.ui.utils;

public interface SameOneChecker {
	public boolean isSameOne(long uid);
}
