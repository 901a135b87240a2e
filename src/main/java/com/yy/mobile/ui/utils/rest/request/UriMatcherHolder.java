/*
 * Wraps a UriMatcher created empty, so unmatched URIs return NO_MATCH.
 */
package com.yy.mobile.ui.utils.rest.request;

import android.content.UriMatcher;

public final class UriMatcherHolder {
	public UriMatcher uriMatcher;

	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	}
}
