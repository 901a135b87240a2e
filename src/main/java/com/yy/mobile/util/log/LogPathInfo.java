package com.yy.mobile.util.log;

/**
 * Where the log files are: the log dir, the running log and the one it rolled over from.
 * All are null while there is no log dir.
 */
public final class LogPathInfo {

    public final String logDir;
    public final String logsPath;
    public final String preLogsPath;

    /**
     * Package-private: instances come from this package, as getLogPaths builds them.
     */
    LogPathInfo(String logDir, String logsPath, String preLogsPath) {
        this.logDir = logDir;
        this.logsPath = logsPath;
        this.preLogsPath = preLogsPath;
    }
}
