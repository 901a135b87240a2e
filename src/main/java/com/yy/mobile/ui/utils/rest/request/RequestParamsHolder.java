/*
 * A result holder whose result is request parameters, exposed as getParams.
 */
package com.yy.mobile.ui.utils.rest.request;

public abstract class RequestParamsHolder extends ResultHolder<RequestParams> {

	public final RequestParams getParams() {
		return getResult();
	}
}
