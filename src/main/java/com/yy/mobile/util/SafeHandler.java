package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

/**
 * A handler whose message or callback failures are logged instead of ending its looper's thread.
 */
public class SafeHandler extends Handler {
    public SafeHandler() {
        super();
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only Exception is caught: an Error still ends the thread. A failed message is
            // dropped, not retried.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Logger2.error(this, "dispatch message error", e);
        }
    }
}
