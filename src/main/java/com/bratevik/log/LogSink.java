package com.bratevik.log;

/**
 * Where the SDK's log lines go, one method per level.
 */
public interface LogSink {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    /**
     * This form is for errors that carry a throwable.
     */
    void error(String tag, String msg, Throwable t);
}
