package com.duowan.mobile.media.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the media SDK's background jobs on one worker thread, in the order they are given, so a
 * stop never overtakes the start before it.
 */
public final class ThreadPool {

    /**
     * The queue is unbounded, and the daemon thread does not hold the process open, so jobs still
     * queued at exit may never run.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MediaThreadPool");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPool() {
    }

    public static void asyncRun(Runnable task) {
        WORKER.execute(task);
    }
}
