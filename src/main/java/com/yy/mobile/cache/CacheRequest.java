/*
 * Carries one fetch from CacheClient to its callback. The read task fills result and error on the
 * worker thread, and the Message to CacheResultHandler hands the request to the handler's thread.
 */
package com.yy.mobile.cache;

public final class CacheRequest {

    final CacheClient owner;

    private String result;

    private CacheException error;

    private ResultCallback callback;

    private CacheToken token;

    public CacheRequest(CacheClient owner) {
        this.owner = owner;
    }

    public final String getResult() {
        return result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final ResultCallback getCallback() {
        return callback;
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public final CacheToken getToken() {
        return token;
    }

    /**
     * token has no setter, so after this it stays null and CacheResultHandler skips its token
     * branch.
     */
    public final void clearToken() {
        this.token = null;
    }

    public final CacheException getError() {
        return error;
    }

    public final void setError(CacheException error) {
        this.error = error;
    }
}
