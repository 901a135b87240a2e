/*
 * Adapts the SDK's LogSink interface to the app's Logger, passing each tag, message and throwable
 * through unchanged at the matching level; AppLauncher installs one instance as the DebugLog
 * logger.
 */
package com.garvato.core.bootstrap;

import com.garvato.core.utils.Logger;
import com.bratevik.log.LogSink;

public final class ProtoLogger implements LogSink {

    @Override
    public void verbose(String tag, String msg) {
        Logger.verbose(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Logger.error(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }
}
