/*
 * A mutable holder that carries an activity, a URI and arbitrary data.
 */
package com.yy.mobile.ui.utils.rest.request;

import android.app.Activity;
import android.net.Uri;

public final class RequestParams implements RequestTarget {

	public Activity activity;

	public Uri uri;

	public Object data;
}
