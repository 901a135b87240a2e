/*
 * Metadata stored inside each JSON record: expiry is a ttl in milliseconds, not an absolute time,
 * and CacheReadTask checks it against timestamp.
 */
package com.yy.mobile.cache;

public final class CacheMeta {

    /**
     * Transient, so serializers that honour the modifier leave the client out of the stored JSON.
     */
    final transient CacheClient owner;

    private String key;
    private long expiry;
    private long timestamp;

    public CacheMeta(CacheClient owner, String key, long expiry, long timestamp) {
        this.owner = owner;
        this.key = key;
        this.expiry = expiry;
        this.timestamp = timestamp;
    }

    public final long getExpiry() {
        return expiry;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
