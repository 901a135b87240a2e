/*
 * Task posted by stopChannelPlayer; its switch has no cases, so running it has no effect in any
 * mode.
 */
package com.duowan.mobile.media;

class StopChannelPlayer implements Runnable {
    final ConnectionManager manager;

    StopChannelPlayer(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
        }
    }

}
