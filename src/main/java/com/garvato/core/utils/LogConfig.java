package com.garvato.core.utils;

/**
 * What a LogHandler writes to and how often it flushes.
 */
final class LogConfig {

	/**
	 * Logger.init sets only policy and tag; the other fields keep these defaults.
	 */
	static final class Options {
		Logger.LogFilePolicy policy;
		// Named in the file's first line.
		String tag;
		// Period of the flush timer; 0 sets none.
		int periodSec = 30;
		// A flush comes no sooner than this after the last one; 0 lets every flush through.
		int idleFlushSec = 0;
		// Lines written between two flushes.
		int maxWrites = 50;
	}

	final String filePath;
	final Options options;

	/**
	 * The options are held by reference, so later changes to them show here.
	 */
	LogConfig(String filePath, Options options) {
		this.filePath = filePath;
		this.options = options;
	}

	/**
	 * formatLine("Info", "Net", "up") gives "[Info][Net] up".
	 */
	static String formatLine(String name, String tag, String msg) {
		return "[" + name + "][" + tag + "] " + msg;
	}
}
