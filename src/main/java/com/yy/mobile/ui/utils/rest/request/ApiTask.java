/*
 * A request task that names its URL, method and code.
 */
package com.yy.mobile.ui.utils.rest.request;

import com.yy.mobile.ui.utils.rest.ApiMathCode;

public interface ApiTask<T> extends ResultCallback<T> {

	String getUrl();

	String getMethodName();

	ApiMathCode getCode();
}
