package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler bound to the looper it is given, used only to post runnables there.
 */
public class LooperHandler extends Handler {
    /**
     * handleMessage is not overridden, so plain messages sent here do nothing; only posted
     * runnables run.
     */
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
