package com.yy.mobile.util.thread;

/**
 * AsyncHandler under the name the cache uses: a named background thread that runs the tasks
 * given to execute one after another.
 */
public final class ThreadHelper extends AsyncHandler {
	/**
	 * name goes unchanged to AsyncHandler's constructor.
	 */
	public ThreadHelper(String name) {
		super(name);
	}
}
