/*
 * Tests a cache client: a value put under a key comes back through an asynchronous callback and is
 * kept in a directory that a second client can read. A removed key, a missing key or a value past
 * its time to live comes back as an empty string. The fetch helper adds each callback result to a
 * shared list and pumps the main looper until a new entry arrives.
 */
package com.yy.mobile.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.app.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheClientTest {

    private final List<String> results = new ArrayList<String>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(String result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    private String fetch(CacheClient client, String key) throws InterruptedException {
        // count is the index the next result will take; with two earlier results, count is 2 and
        // fetch returns results.get(2).
        int count = results.size();
        client.fetch(key, callback);
        // Waits at most ten seconds, idling the main looper every 10 ms; if no result arrives,
        // results.get(count) throws IndexOutOfBoundsException.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() == count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(count);
    }

    @Test
    public void storedValuesComeBackUntilRemovedAndSurviveANewClient() throws Exception {
        CacheClientFactory.initPrivateClient("42");
        CacheClient client = CacheClientFactory.getPrivateClient();
        client.put("k", "[{\"sid\":1}]", 1000L);
        assertEquals("[{\"sid\":1}]", fetch(client, "k"));

        // a new client on the same directory starts with an empty memory and reads the file
        CacheClient second = new CacheClient("dataCache/private/42");
        assertEquals("[{\"sid\":1}]", fetch(second, "k"));

        // a missing or removed key gives an empty string
        assertEquals("", fetch(second, "other"));
        second.remove("k");
        assertEquals("", fetch(second, "k"));
        assertEquals("", fetch(new CacheClient("dataCache/private/42"), "k"));

        // a value whose ttl has passed gives an empty string too
        client.put("old", "[{\"sid\":2}]", 50L);
        // Sleeps for twice the 50 ttl so the value has expired when it is read.
        Thread.sleep(100);
        assertEquals("", fetch(client, "old"));
    }
}
