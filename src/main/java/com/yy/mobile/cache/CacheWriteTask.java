/*
 * Worker-side half of put: stores the already serialized JSON record under its key in the client's
 * DiskCache, with the ttl carried inside that JSON.
 */
package com.yy.mobile.cache;

final class CacheWriteTask implements Runnable {

    final CacheClient client;

    final String key, value;

    final long ttl;

    CacheWriteTask(CacheClient client, String key, String value, long ttl) {
        this.client = client;
        this.key = key;
        this.value = value;
        this.ttl = ttl;
    }

    @Override
    public final void run() {
        client.diskCache.put(key, value);
    }
}
