package com.yy.mobile.http;

/**
 * Request parameters with nothing added beyond RequestParams.
 */
public class DefaultRequestParams extends RequestParams {
}
