package com.yy.mobile.cache;

/**
 * A cache read or write that failed for the given key.
 */
public class CacheException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The message reads "key: message", for example "a: no such key"; the cause may be null.
     */
    public CacheException(String key, String message, Throwable cause) {
        super(key + ": " + message, cause);
    }
}
