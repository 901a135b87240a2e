/*
 * Checks that SafeHandler keeps dispatching after a message handler or a posted Runnable throws.
 * It also checks that ThreadHelper runs its tasks on a thread named by its constructor argument.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.thread.ThreadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    @Test
    public void aFailingMessageOrCallbackDoesNotStopTheLaterOnes() {
        final List<Integer> handled = new ArrayList<Integer>();
        SafeHandler handler = new SafeHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    throw new IllegalStateException("bad message");
                }
                handled.add(msg.what);
            }
        };
        // The queue holds message 1, the throwing Runnable, then message 2, all on the main
        // looper, and none of them runs until the looper is idled.
        handler.sendEmptyMessage(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("bad callback");
            }
        });
        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Message 1 threw before it was added to the list and the Runnable threw too, yet message
        // 2 still ran.
        assertEquals(Arrays.asList(2), handled);
    }

    @Test
    public void threadHelperRunsTasksOnItsOwnNamedThread() throws InterruptedException {
        ThreadHelper helper = new ThreadHelper("CacheClient");
        // A one-element array lets the anonymous Runnable hand the name back out.
        final String[] threadName = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        helper.execute(new Runnable() {
            @Override
            public void run() {
                threadName[0] = Thread.currentThread().getName();
                done.countDown();
            }
        });
        // The task runs on another thread; the latch waits up to five seconds and makes the write
        // to threadName visible before it is read.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("CacheClient", threadName[0]);
    }
}
