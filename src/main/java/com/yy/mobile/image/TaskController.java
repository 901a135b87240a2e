package com.yy.mobile.image;

/**
 * Pauses display work: while paused, workers wait before they start loading.
 */
public final class TaskController {

    private boolean paused;

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    synchronized void waitIfPaused() throws InterruptedException {
        // A loop, not an if: wait can return without resume, so the flag is checked again each
        // time.
        while (paused) {
            wait();
        }
    }
}
