/*
 * Worker-side half of fetch. It reads and parses the stored record for one key and treats an
 * expired record as missing. It then drains every request queued for that key, stamps each with
 * the same result and error, and posts it to the client's result handler.
 */
package com.yy.mobile.cache;

import android.os.Message;

import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.concurrent.BlockingQueue;

final class CacheReadTask implements Runnable {

    final CacheClient client;

    final String key;

    CacheReadTask(CacheClient client, String key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final void run() {
        String content = "";
        CacheException error = null;

        BlockingQueue<CacheRequest> queue = client.queues.get(key);
        // An earlier task for this key has already answered every queued request.
        if (queue.isEmpty())
            return;

        try {
            String s = client.diskCache.get(key);
            CacheRecord record = JsonUtils.fromJson(s, CacheRecord.class);
            // A value whose ttl has passed since its put is read as a missing key.
            CacheMeta meta = record.getMeta();
            if (System.currentTimeMillis() - meta.getTimestamp() > meta.getExpiry())
                throw new NoSuchKeyException(key);
            content = record.getValue().toString();

        } catch (NoSuchKeyException e) {
            // NoSuchKeyException is itself a CacheException, so it is passed on unwrapped, while
            // any other failure is wrapped with the key.
            Logger2.error(this, e);
            error = e;
        } catch (Exception e) {
            error = new CacheException(key, "Wrap otherwise exceptions", e);
            Logger2.error(this, error);
        }

        // On error the content keeps its initial value. Requests added while draining are picked
        // up here or by their own task.
        for (;;) {
            CacheRequest req = queue.poll();
            if (req == null)
                break;

            req.setResult(content);
            req.setError(error);

            Message msg = Message.obtain();
            msg.obj = req;
            client.resultHandler.sendMessage(msg);
        }
    }
}
