package com.yy.mobile.cache;

/**
 * cache token
 */
public interface CacheToken {
}
