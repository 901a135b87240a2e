/*
 * Every public logging method ends in print, which resolves the tag with tagOf, fills the message
 * with format, adds any throwable's stack trace, then sends the text to android.util.Log and,
 * behind a level letter, to LogFileWriter.writeLog. Most methods are synonyms at a fixed priority:
 * c and trace log at verbose, a, exception and the WithCause or WithThrowable ones at error. Only
 * the default tag is held here; file output and its buffer belong to LogFileWriter, and write is
 * the one method here that flushes it.
 */
package com.yy.mobile.util.log;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * The app's log. The tag may be any object: a String is used as it is, a Class or any other object
 * gives its class name without the package. The message is a format filled with the args when
 * there are any. Each line goes to android.util.Log and, while AppContext has a log dir, to the
 * running log file (see LogFileWriter).
 */
public class Logger2 {

    /**
     * Tag used for a null tag and for info(String), which takes none.
     */
    private static final String DEFAULT_TAG = "Logger2";

    // Logger and MLog are the same log under other names.
    Logger2() {
    }

    public static void verbose(Object tag, String format, Object... args) {
        print(Log.VERBOSE, tag, format, null, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, null, args);
    }

    public static void info(Object tag, String format, Object... args) {
        print(Log.INFO, tag, format, null, args);
    }

    /**
     * No args are passed, so format returns the message as written and a '%' in it is never read
     * as a conversion.
     */
    public static void info(String message) {
        print(Log.INFO, DEFAULT_TAG, message, null);
    }

    public static void warn(Object tag, String format, Object... args) {
        print(Log.WARN, tag, format, null, args);
    }

    public static void error(Object tag, String format, Object... args) {
        print(Log.ERROR, tag, format, null, args);
    }

    /**
     * A call such as error(this, "msg", e) picks this overload as the more specific one, so the
     * stack trace is printed after the message.
     */
    public static void error(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    /**
     * With a null format the message is empty, so only the stack trace is logged.
     */
    public static void error(Object tag, Throwable t) {
        print(Log.ERROR, tag, null, t);
    }

    public static void d(Object tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, null, args);
    }

    public static void d(Object tag, String format, Throwable t, Object... args) {
        print(Log.DEBUG, tag, format, t, args);
    }

    public static void i(Object tag, String format, Object... args) {
        print(Log.INFO, tag, format, null, args);
    }

    public static void w(Object tag, String format, Object... args) {
        print(Log.WARN, tag, format, null, args);
    }

    public static void e(Object tag, String format, Object... args) {
        print(Log.ERROR, tag, format, null, args);
    }

    public static void e(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    public static void c(Object tag, String format, Object... args) {
        print(Log.VERBOSE, tag, format, null, args);
    }

    public static void a(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    public static void log(Object tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, null, args);
    }

    public static void logFormat(Object tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, null, args);
    }

    public static void debugFormat(Object tag, String format, Throwable t, Object... args) {
        print(Log.DEBUG, tag, format, t, args);
    }

    public static void trace(Object tag, String format, Object... args) {
        print(Log.VERBOSE, tag, format, null, args);
    }

    public static void notice(Object tag, String format, Object... args) {
        print(Log.INFO, tag, format, null, args);
    }

    public static void errorFormat(Object tag, String format, Object... args) {
        print(Log.ERROR, tag, format, null, args);
    }

    public static void errorWithCause(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    public static void errorWithThrowable(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    public static void exception(Object tag, String format, Throwable t, Object... args) {
        print(Log.ERROR, tag, format, t, args);
    }

    public static void logException(Object tag, Throwable t) {
        print(Log.ERROR, tag, null, t);
    }

    /**
     * Logs at error level and writes the log file out at once, for a process about to end.
     */
    public static void write(Object tag, String message) {
        print(Log.ERROR, tag, message, null);
        // Flushing after print pushes this line and earlier buffered ones out to logs.txt instead
        // of leaving them in the BufferedWriter.
        LogFileWriter.flush();
    }

    /**
     * Null counts as zero, so a size can be logged without a null check.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int sizeOf(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    /**
     * Paths come from AppContext's log dir at each call.
     */
    public static LogPathInfo getLogPaths() {
        return LogFileWriter.getLogPaths();
    }

    static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        // Placed after the String test, which is false for null, and before getClass, which would
        // throw on it.
        if (tag == null) {
            return DEFAULT_TAG;
        }
        // A Class tag names itself instead of giving "Class"; a nested class keeps its '$' part,
        // so a.b.Outer$Inner gives "Outer$Inner", and a name without a package stays whole.
        Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = cls.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Fills the format with args; a format that does not fit its args is kept as it is, with the
     * args after it.
     */
    static String format(String format, Object... args) {
        // Without args the format is never parsed, so a lone '%' comes out as written.
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // String.format throws here when, for example, "%d" meets a String; the message then
            // becomes the raw format and the bracketed args, so "n=%d" with "abc" gives "n=%d
            // [abc]".
            return format + " " + Arrays.toString(args);
        }
    }

    private static void print(int priority, Object tag, String format, Throwable t, Object... args) {
        String tagName = tagOf(tag);
        String message = format == null ? "" : format(format, args);
        if (t != null) {
            String trace = Log.getStackTraceString(t);
            // An empty message leaves the trace on its own, with no blank first line.
            message = message.length() == 0 ? trace : message + "\n" + trace;
        }
        Log.println(priority, tagName, message);
        // The file line reads like "E/SafeHandler: message"; LogFileWriter puts the time in front.
        LogFileWriter.writeLog(levelName(priority) + "/" + tagName + ": " + message);
    }

    /**
     * Any other priority, ASSERT included, maps to 'E'.
     */
    private static char levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            default:
                return 'E';
        }
    }
}
