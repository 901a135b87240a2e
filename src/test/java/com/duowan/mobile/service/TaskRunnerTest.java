/*
 * Checks that tasks given to TaskRunner.execute wait until YYApp.start starts the runner while
 * posted tasks run at once, and that all run in submission order on the thread named TaskRunner.
 */
package com.duowan.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.duowan.mobile.YYApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRunnerTest {

    private static Runnable record(final List<String> ran, final String name) {
        return new Runnable() {
            @Override
            public void run() {
                ran.add(name + ":" + Thread.currentThread().getName());
            }
        };
    }

    /**
     * Queues a latch countdown through execute or post and waits up to five seconds; once it
     * fires, the tasks queued before it on the same path have run, as the asserts rely on.
     */
    private static void await(boolean gated) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        Runnable countDown = new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        };
        if (gated) {
            TaskRunner.execute(countDown);
        } else {
            TaskRunner.post(countDown);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void executedTasksWaitForTheStartThatYYAppPostsThenRunInOrderOnTheWorker() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        TaskRunner.execute(record(ran, "a"));
        TaskRunner.execute(record(ran, "b"));
        TaskRunner.post(record(ran, "posted"));
        // Before any start only the posted task has run; a and b are still held.
        await(false);
        assertEquals(Arrays.asList("posted:TaskRunner"), ran);

        // Starting releases a and b ahead of c, in the order they were given.
        new YYApp(RuntimeEnvironment.getApplication(), true).start();
        TaskRunner.execute(record(ran, "c"));
        await(true);
        assertEquals(Arrays.asList("posted:TaskRunner", "a:TaskRunner", "b:TaskRunner", "c:TaskRunner"), ran);

        // A second start, from YYApp or directly, runs nothing twice.
        new YYApp(RuntimeEnvironment.getApplication(), true).start();
        TaskRunner.getInstance().start();
        await(true);
        // The count stays at four: neither start reran a held task.
        assertEquals(4, ran.size());
    }
}
