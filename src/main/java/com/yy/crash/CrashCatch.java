package com.yy.crash;

import com.yy.mobile.crash.CrashHandler;

/**
 * Catches crashes from the start of the app: installs the crash handler over the handler there
 * was, which still gets every crash after it.
 */
public final class CrashCatch {

    private CrashCatch() {
    }

    public static void init() {
        // The old default handler is read before the new one is installed, so it still gets the
        // crashes.
        new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
    }
}
