/*
 * Checks the uncaught-exception handler that CrashCatch.init installs. It must write the throwable
 * to a file in AppContext's log dir and record it once in CrashPreferences, even when the same
 * throwable arrives twice. It must also pass every call on to the handler that was the default
 * before it. The default handler is saved when the test instance is built and restored after each
 * test, so the stub installed here does not stay installed.
 */
package com.yy.crash;

import android.app.Application;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.crash.CrashPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCatchTest {

    /**
     * Captured when JUnit builds the test instance, which happens before the test body replaces
     * the default handler.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /**
     * Counts CrashPreferences keys with the "crash-" prefix, so the assertion can tell how many
     * crashes were recorded.
     */
    private static int savedCrashes() {
        int n = 0;
        for (String key : CrashPreferences.getInstance().getAll().keySet()) {
            if (key.startsWith("crash-")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aCrashIsWrittenSavedOnceAndPassedOn() throws Exception {
        // AppContext is initialised with an application and a log dir before CrashCatch.init,
        // because the crash file is later looked up under getLogDir().
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        AppContext.getInstance().setLogDir("garvato" + File.separator + "logs");
        AppContext.getInstance().init();
        final List<Throwable> passedOn = new ArrayList<Throwable>();
        // Installed before CrashCatch.init so that it is the handler CrashCatch chains to. It
        // records each throwable instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.add(e);
            }
        });

        CrashCatch.init();
        // After init, the default handler is the one CrashCatch installed.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        IllegalStateException crash = new IllegalStateException("crashed");
        handler.uncaughtException(Thread.currentThread(), crash);
        // The same throwable goes in twice: both calls are passed on, but only one crash entry is
        // stored.
        handler.uncaughtException(Thread.currentThread(), crash);

        assertEquals(2, passedOn.size());
        assertEquals(1, savedCrashes());
        File file = new File(AppContext.getInstance().getLogDir(), "uncaught_exception.txt");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("java.lang.IllegalStateException: crashed"));
    }
}
