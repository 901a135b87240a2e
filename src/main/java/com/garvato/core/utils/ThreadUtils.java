/*
 * Compares the main Looper with the calling thread's Looper; a thread without a Looper has none,
 * so the result is false.
 */
package com.garvato.core.utils;

import android.os.Looper;

public final class ThreadUtils {

    /**
     * 判断当前是否在主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
