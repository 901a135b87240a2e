/*
 * The base checked exception for request failures, which can carry the server's NetworkResponse.
 */
package com.yy.mobile.http;

/**
 * Exception style class encapsulating Request errors.
 */
@SuppressWarnings("serial")
public class RequestError extends Exception {
    /**
     * This is non-null only when the NetworkResponse constructor was used; every other constructor
     * leaves it null.
     */
    public final NetworkResponse responseData;

    public RequestError() {
        this.responseData = null;
    }

    public RequestError(NetworkResponse response) {
        this.responseData = response;
    }

    public RequestError(String exceptionMessage) {
        super(exceptionMessage);
        this.responseData = null;
    }

    public RequestError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        this.responseData = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        this.responseData = null;
    }
}
