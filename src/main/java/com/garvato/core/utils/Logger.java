package com.garvato.core.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * The cores' and the SDK's log: each line goes to the console and, once init has been given a log
 * dir (LoggerConfig.tag), to a file there written by a LogHandler on its own thread. Levels below
 * the config's console or file level are left out.
 */
public final class Logger {

	public enum LogLevel {
		Verbose, Debug, Info, Warn, Error
	}

	/**
	 * PerLaunch begins a new file at each start; PerDay appends to the day's file.
	 */
	public enum LogFilePolicy {
		PerLaunch, PerDay
	}

	private static final String DEFAULT_TAG = "Logger";
	private static final String FILE_PREFIX = "core-";
	private static final String FILE_SUFFIX = ".log";

	private static volatile LoggerConfig config = new LoggerConfig();
	/**
	 * log reads this without the lock, so it is volatile. It is set and cleared only under the
	 * class lock.
	 */
	private static volatile LogHandler fileHandler;
	private static HandlerThread fileThread;

	private Logger() {
	}

	/**
	 * The lines logged through the returned logger carry no name of their own: its methods are
	 * the static ones.
	 */
	public static Logger getLogger(String name) {
		return new Logger();
	}

	public static synchronized void init(LoggerConfig loggerConfig) {
		// Any earlier file thread is stopped first, so calling init again leaves a single writer.
		close();
		config = new LoggerConfig(loggerConfig);
		if (config.tag == null) {
			return;
		}
		File dir = new File(config.tag);
		dir.mkdirs();
		// PerDay gives the same name on every start that day. PerLaunch adds the time, down to the
		// second.
		String stamp = config.filePolicy == LogFilePolicy.PerDay ? "yyyyMMdd" : "yyyyMMdd-HHmmss";
		String name = FILE_PREFIX + new SimpleDateFormat(stamp, Locale.US).format(new Date()) + FILE_SUFFIX;
		LogConfig.Options options = new LogConfig.Options();
		options.policy = config.filePolicy;
		options.tag = config.tag;
		final LogConfig logConfig = new LogConfig(new File(dir, name).getAbsolutePath(), options);

		fileThread = new HandlerThread("Logger");
		fileThread.start();
		// LogHandler takes the looper of the thread that builds it.
		final CountDownLatch built = new CountDownLatch(1);
		// The handler is built on fileThread so it takes that thread's looper. getLooper waits
		// until the looper exists.
		new Handler(fileThread.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				fileHandler = new LogHandler(logConfig);
				built.countDown();
			}
		});
		try {
			// On a normal return, fileHandler is already set and log writes to the file.
			built.await();
		} catch (InterruptedException e) {
			// When interrupted, init returns early, and lines go to the console only until the
			// posted runnable sets the handler.
			Thread.currentThread().interrupt();
		}
		deleteOldFiles(dir, config.maxFileCount);
	}

	// Keeps the newest count log files; their names sort by time.
	private static void deleteOldFiles(File dir, int count) {
		String[] names = dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File d, String name) {
				return name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX);
			}
		});
		if (names == null) {
			return;
		}
		Arrays.sort(names);
		// With count 5 and 8 matching files, the first 3 in sorted order are deleted. A count of 0
		// or less deletes every matching file.
		for (int i = 0; i < names.length - count; i++) {
			new File(dir, names[i]).delete();
		}
	}

	/**
	 * Flushes the file and stops its thread; later lines go to the console only.
	 */
	public static synchronized void close() {
		if (fileHandler != null) {
			fileHandler.sendEmptyMessage(3);
			// The handler is cleared before the thread quits, so log stops queueing lines for it.
			fileHandler = null;
			// quitSafely still handles the messages already queued, including the one sent above,
			// before the thread ends.
			fileThread.quitSafely();
			fileThread = null;
		}
	}

	public static void verbose(String tag, String msg) {
		log(LogLevel.Verbose, tag, msg, null);
	}

	public static void debug(String tag, String msg) {
		log(LogLevel.Debug, tag, msg, null);
	}

	public static void debug(String msg) {
		log(LogLevel.Debug, DEFAULT_TAG, msg, null);
	}

	public static void info(String tag, String msg) {
		log(LogLevel.Info, tag, msg, null);
	}

	public static void info(String msg) {
		log(LogLevel.Info, DEFAULT_TAG, msg, null);
	}

	public static void warn(String tag, String msg) {
		log(LogLevel.Warn, tag, msg, null);
	}

	public static void warn(String msg) {
		log(LogLevel.Warn, DEFAULT_TAG, msg, null);
	}

	public static void error(String tag, String msg) {
		log(LogLevel.Error, tag, msg, null);
	}

	public static void e(String tag, String msg) {
		log(LogLevel.Error, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable t) {
		log(LogLevel.Error, tag, msg, t);
	}

	public static void error(String msg, Throwable t) {
		log(LogLevel.Error, DEFAULT_TAG, msg, t);
	}

	private static void log(LogLevel level, String tag, String msg, Throwable t) {
		// The config is read once, so both level checks see the same config even if init replaces
		// it meanwhile.
		LoggerConfig c = config;
		// Warn has ordinal 3 and prints at priority 2 + 3 = 5, which is Log.WARN.
		if (level.compareTo(c.consoleLevel) >= 0) {
			// The levels are in the order of Log's priorities, which begin at VERBOSE.
			Log.println(Log.VERBOSE + level.ordinal(), tag,
					t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t));
		}
		// A local copy, so a close between the null check and the send cannot null it out.
		LogHandler handler = fileHandler;
		if (handler != null && level.compareTo(c.fileLevel) >= 0) {
			// 0 writes a line, 2 a line and the throwable's stack trace.
			Message m = handler.obtainMessage(t == null ? 0 : 2, LogConfig.formatLine(level.name(), tag, msg));
			if (t != null) {
				Bundle data = new Bundle();
				data.putSerializable("throwable", t);
				m.setData(data);
			}
			handler.sendMessage(m);
		}
	}
}
