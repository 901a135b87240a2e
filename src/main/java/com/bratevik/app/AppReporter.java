/*
 * Holds a reference to its owning AppManager, set in the constructor.
 */
package com.bratevik.app;

public final class AppReporter {
	AppManager manager;

	public AppReporter(AppManager manager) {
		this.manager = manager;
	}
}
