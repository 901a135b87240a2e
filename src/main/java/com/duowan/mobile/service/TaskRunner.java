package com.duowan.mobile.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's background worker: one thread runs the tasks one after another, in the order given.
 * post runs a task at once; execute holds its tasks until start has run, then runs them in order.
 */
public final class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<Runnable> waiting = new ArrayList<Runnable>();
    private boolean started = false;

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * post skips the held list, so before start a posted task runs ahead of tasks given to execute
     * earlier.
     */
    public static void post(Runnable task) {
        INSTANCE.worker.execute(task);
    }

    public static void execute(Runnable task) {
        INSTANCE.enqueue(task);
    }

    /**
     * Runs the tasks held so far; later calls do nothing.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        // Both methods lock this object and started is set before the held tasks go on, so a
        // racing execute lands either in waiting before the loop or on the worker after it; order
        // is kept.
        started = true;
        for (Runnable task : waiting) {
            worker.execute(task);
        }
        waiting.clear();
    }

    private synchronized void enqueue(Runnable task) {
        if (started) {
            worker.execute(task);
        } else {
            waiting.add(task);
        }
    }
}
