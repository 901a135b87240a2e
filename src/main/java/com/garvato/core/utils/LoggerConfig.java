/*
 * Mutable logger settings: tag, file policy, console and file levels, and file count, roll
 * interval and file size limits.
 */
package com.garvato.core.utils;

public final class LoggerConfig {
    public String tag;
    public Logger.LogFilePolicy filePolicy;
    public Logger.LogLevel consoleLevel;
    public Logger.LogLevel fileLevel;
    public int maxFileCount;
    public int rollIntervalMinutes;
    public int maxFileSizeMb;

    /**
     * Defaults leave tag null and set PerLaunch files, Verbose console, Info file level, ten
     * files, 60 minutes and 10 MB.
     */
    public LoggerConfig() {
        filePolicy = Logger.LogFilePolicy.PerLaunch;
        consoleLevel = Logger.LogLevel.Verbose;
        fileLevel = Logger.LogLevel.Info;
        maxFileCount = 10;
        rollIntervalMinutes = 60;
        maxFileSizeMb = 10;
    }

    /**
     * Field-by-field copy; other must not be null.
     */
    public LoggerConfig(LoggerConfig other) {
        this.tag = other.tag;
        this.filePolicy = other.filePolicy;
        this.consoleLevel = other.consoleLevel;
        this.fileLevel = other.fileLevel;
        this.maxFileCount = other.maxFileCount;
        this.rollIntervalMinutes = other.rollIntervalMinutes;
        this.maxFileSizeMb = other.maxFileSizeMb;
    }
}
