package com.yy.mobile.http;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
    /**
     * Performs an HTTP request with the given parameters.
     *
     * @param request the request to perform
     */
    NetworkResponse performRequest(Request<?> request);
}
