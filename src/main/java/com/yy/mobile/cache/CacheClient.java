/*
 * Asynchronous string cache over a DiskCache. put wraps the value, its ttl and the write time into
 * a JSON record and queues a write task. fetch parks a request in a per-key queue and queues a
 * read task that answers every request waiting on that key. Answers come back as Messages to
 * resultHandler, which invokes the callbacks. The queues map is shared with CacheReadTask, while
 * remove goes to disk at once on the calling thread.
 */
package com.yy.mobile.cache;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.thread.ThreadHelper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * cache
 */
@SuppressLint("HandlerLeak")
public final class CacheClient {

    private ThreadHelper logger = new ThreadHelper("CacheClient");

    Map<String, BlockingQueue<CacheRequest>> queues = new ConcurrentHashMap<String, BlockingQueue<CacheRequest>>();

    Handler resultHandler = new CacheResultHandler(this);

    private long ttlMillis = 3600000; // default 1 hour

    private String directory;

    DiskCache diskCache;

    private CacheClient(String directory, byte unused) {
        this.directory = directory;
        diskCache = new DiskCache(directory);
    }

    protected CacheClient(String directory) {
        this(directory, (byte) 0);
    }

    public final void fetch(String key, ResultCallback callback) {
        if (ListUtils.isEmpty(key))
            return;

        CacheRequest req = new CacheRequest(this);
        req.setCallback(callback);
        req.clearToken();

        // The lock makes get-or-create atomic, so two concurrent fetches of one key share a queue
        // instead of one replacing the other's.
        synchronized (queues) {
            BlockingQueue<CacheRequest> queue = queues.get(key);
            if (queue == null)
                queue = new LinkedBlockingQueue<CacheRequest>();

            queue.add(req);
            queues.put(key, queue);
        }

        // Each fetch schedules its own read; a task that finds the queue already drained by an
        // earlier task returns without reading.
        logger.execute(new CacheReadTask(this, key));
    }

    public final void put(String key, String value, long ttl) {
        if (ListUtils.isEmpty(key)) {
            return;
        }

        // ttl is kept as a duration next to the write time, and a read treats the record as
        // missing once more than ttl ms have passed: ttl 60000 written at t is expired at t+60001.
        CacheMeta meta = new CacheMeta(this, key, ttl, System.currentTimeMillis());
        CacheRecord record = new CacheRecord(this, meta, value);

        String s = JsonUtils.toJson(record);

        logger.execute(new CacheWriteTask(this, key, s, ttl));
    }

    public final void remove(String key) {
        diskCache.remove(key);
    }
};
