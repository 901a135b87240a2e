package com.bratevik.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background jobs (such as the report pings) one after another on a thread of its
 * own, off the thread that hands them over.
 */
public final class ImDbService {
    private static final ImDbService instance = new ImDbService();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ImDbService() {
    }

    public static ImDbService getInstance() {
        return instance;
    }

    public void postTask(Runnable task) {
        executor.execute(task);
    }
}
