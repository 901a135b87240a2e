package com.yy.mobile.util.log;

/**
 * Writes out what the running log still holds in its buffer.
 */
public final class LogFlusher {

    private LogFlusher() {
    }

    public static void flush() {
        // Does nothing while no running log is open.
        LogFileWriter.flush();
    }
}
