/*
 * Exercises the logger under Robolectric. Tag, level and message are read back from ShadowLog, and
 * file contents are read back from the log files under the directory set in AppContext. useLogDir
 * must run before any logging, because it sets the application and the directory and then calls
 * init. The file tests check the line layout, the rollover into the previous-log file once a size
 * limit is passed, and the append and replace modes of writeToFile.
 */
package com.yy.mobile.util.log;

import android.app.Application;
import android.util.Log;

import com.yy.mobile.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Logger2Test {

    /**
     * Returns the newest captured entry; if nothing has been logged yet, this fails with an index
     * error.
     */
    private static ShadowLog.LogItem last() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        return logs.get(logs.size() - 1);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static void useLogDir(String dir) {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        AppContext.getInstance().setLogDir(dir);
        AppContext.getInstance().init();
    }

    @Test
    public void tagsFormatsAndThrowables() {
        useLogDir(null);
        Logger2.info(this, "uid=%d,name=%s", 7L, "x");
        // An object gives its simple class name as the tag, a Class gives its own simple name, and
        // an anonymous class gives its binary name ending in $1.
        assertEquals("Logger2Test", last().tag);
        assertEquals("uid=7,name=x", last().msg);
        assertEquals(Log.INFO, last().type);

        // With no arguments the text is taken as it is, so the lone % is not read as a format.
        Logger2.d(String.class, "100% sure");
        assertEquals("String", last().tag);
        assertEquals("100% sure", last().msg);
        new Object() {
            void run() {
                Logger2.c(this, "in anonymous");
            }
        }.run();
        assertEquals("Logger2Test$1", last().tag);

        // a format that does not fit its args is kept, not thrown
        Logger2.warn("T", "count=%d", "many");
        assertEquals("count=%d [many]", last().msg);

        // A Throwable placed right after the format is not used by it: the remaining args fill the
        // format, and the stack trace starts on the next line.
        Logger2.error("T", "send failed %s", new IllegalStateException("boom"), "now");
        assertEquals(Log.ERROR, last().type);
        assertTrue(last().msg.startsWith("send failed now\njava.lang.IllegalStateException: boom"));
        Logger2.logException("T", new IllegalStateException("bare"));
        assertTrue(last().msg.startsWith("java.lang.IllegalStateException: bare"));
        // a Throwable among the args of a plain form is only formatted
        Logger2.info("T", "error: %s", new IllegalStateException("arg"));
        assertEquals("error: java.lang.IllegalStateException: arg", last().msg);

        assertEquals(0, Logger2.sizeOf((List<?>) null));
        assertNull(Logger2.getLogPaths().logsPath);
    }

    @Test
    public void linesGoToTheRunningLogWhichRollsOverPastItsSize() throws Exception {
        useLogDir("garvato" + File.separator + "logs");
        LogPathInfo paths = Logger2.getLogPaths();
        assertEquals(AppContext.getInstance().getLogDir().getAbsolutePath(), paths.logDir);
        assertEquals(new File(paths.logDir, "logs.txt").getAbsolutePath(), paths.logsPath);

        Logger2.info("Feed", "first %d", 1);
        Logger2.error("Feed", "second", new RuntimeException("why"));
        // flush is called before each read so that the lines logged so far are in the file.
        LogFlusher.flush();
        String text = read(paths.logsPath);
        // Each line is a millisecond timestamp, a level letter, the tag and the message; a
        // throwable's trace follows on the lines after it.
        assertTrue(text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} I/Feed: first 1\n"
                + "\\d{4}.* E/Feed: second\njava.lang.RuntimeException: why\n.*"));

        // One message as long as MAX_LOG_SIZE pushes the file past its limit, so the running log
        // moves to preLogsPath and the next line starts a new file.
        char[] big = new char[(int) LogFileWriter.MAX_LOG_SIZE];
        Arrays.fill(big, 'x');
        Logger2.debug("Feed", new String(big));
        Logger2.debug("Feed", "after roll");
        LogFlusher.flush();
        String pre = read(paths.preLogsPath);
        assertTrue(pre.contains("I/Feed: first 1") && pre.contains("xxxx"));
        text = read(paths.logsPath);
        assertTrue(text.endsWith(" D/Feed: after roll\n"));
        assertFalse(text.contains("first 1"));
    }

    @Test
    public void writeToFileAppendsOrReplacesAStampedLine() throws Exception {
        useLogDir("garvato" + File.separator + "logs");
        String dir = LogFileWriter.getLogDir();
        // With true, each call appends one stamped line; with false, the file is replaced by a
        // single line.
        LogFileWriter.writeToFile(dir, "crash.txt", "one", true, 0L);
        LogFileWriter.writeToFile(dir, "crash.txt", "two", true, 0L);
        assertTrue(read(dir + "/crash.txt").matches("\\S+ \\S+ one\n\\S+ \\S+ two\n"));
        LogFileWriter.writeToFile(dir, "crash.txt", "three", false, System.currentTimeMillis());
        assertTrue(read(dir + "/crash.txt").matches("\\S+ \\S+ three\n"));
    }
}
