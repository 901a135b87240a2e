package com.duowan.mobile.utils;

import com.bratevik.log.LogSink;
import com.yy.mobile.util.log.Logger2;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The media SDK's log. The tag may be any object: a String is used as it is, a Class or any other
 * object gives its class name without the package. The message is a format filled with the args.
 * Lines go to the sink set by setLogger, or to Logger2 while none is set.
 */
public final class DebugLog {

    /**
     * Each method copies sink once into s, so a setLogger(null) between the check and the call
     * cannot leave it null.
     */
    private static volatile LogSink sink;

    private DebugLog() {
    }

    public static void setLogger(LogSink logger) {
        sink = logger;
    }

    public static void verbose(Object tag, String format, Object... args) {
        LogSink s = sink;
        if (s != null) {
            s.verbose(tagOf(tag), format(format, args));
        } else {
            // Logger2 gets the raw tag and args, not tagOf and format, so its lines may be shaped
            // differently from the sink's.
            Logger2.verbose(tag, format, args);
        }
    }

    public static void debug(Object tag, String format, Object... args) {
        LogSink s = sink;
        if (s != null) {
            s.debug(tagOf(tag), format(format, args));
        } else {
            Logger2.debug(tag, format, args);
        }
    }

    public static void d(Object tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void log(Object tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        LogSink s = sink;
        if (s != null) {
            s.info(tagOf(tag), format(format, args));
        } else {
            Logger2.info(tag, format, args);
        }
    }

    public static void warn(Object tag, String format, Object... args) {
        LogSink s = sink;
        if (s != null) {
            s.warn(tagOf(tag), format(format, args));
        } else {
            Logger2.warn(tag, format, args);
        }
    }

    public static void error(Object tag, String format, Object... args) {
        LogSink s = sink;
        if (s != null) {
            s.error(tagOf(tag), format(format, args));
        } else {
            Logger2.error(tag, format, args);
        }
    }

    public static void e(Object tag, String format, Object... args) {
        error(tag, format, args);
    }

    /**
     * Logs the throwable's stack trace at error level.
     */
    public static void error(Object tag, Throwable t) {
        LogSink s = sink;
        if (s != null) {
            // The message is the throwable's toString; a null throwable logs the text null.
            s.error(tagOf(tag), String.valueOf(t), t);
        } else {
            Logger2.error(tag, t);
        }
    }

    public static void logException(Object tag, Throwable t) {
        error(tag, t);
    }

    public static void logThrowable(Object tag, Throwable t) {
        error(tag, t);
    }

    static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag == null) {
            return "DebugLog";
        }
        Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = cls.getName();
        // lastIndexOf gives -1 for a class in no package, so the whole name stays; a nested class
        // keeps its $ part, as in Outer$Inner.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * A format that does not fit its args is kept as it is, with the args after it.
     */
    static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            // With no args the format is not parsed, so a literal % in a plain message cannot
            // throw; a null format becomes "null".
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // format("%d", "x") gives "%d [x]".
            return format + " " + Arrays.toString(args);
        }
    }
}
