package com.yy.mobile.http;

/**
 * Indicates that there was a network error when performing a Request.
 */
@SuppressWarnings("serial")
public class NetworkError extends RequestError {
    /**
     * Used for network failures, as distinct from an error response returned by the server.
     */
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
