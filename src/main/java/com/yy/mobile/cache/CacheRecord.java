/*
 * Unit written to disk as JSON by CacheClient.put and parsed back by CacheReadTask: the meta with
 * ttl and write time, plus the value; owner is transient.
 */
package com.yy.mobile.cache;

public class CacheRecord {

    final transient CacheClient owner;

    private CacheMeta meta;

    private Object value;

    public CacheRecord(CacheClient owner, CacheMeta meta, Object value) {
        this.owner = owner;
        this.meta = meta;
        this.value = value;
    }

    public final CacheMeta getMeta() {
        return meta;
    }

    public final Object getValue() {
        return value;
    }
}
