/*
 * Receives a fetched value on the thread of CacheClient's result handler.
 */
package com.yy.mobile.cache;

public interface ResultCallback {

    void onResult(String result);
}
