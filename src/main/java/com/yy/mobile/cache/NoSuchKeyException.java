package com.yy.mobile.cache;

/**
 * Nothing is stored under the key.
 */
public class NoSuchKeyException extends CacheException {

    private static final long serialVersionUID = 1L;

    /**
     * This is a subclass of CacheException, so catching CacheException also catches a missing key.
     */
    public NoSuchKeyException(String key) {
        super(key, "no such key", null);
    }
}
