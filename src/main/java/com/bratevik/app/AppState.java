/*
 * Keeps the owning manager and an enabled flag that starts false.
 */
package com.bratevik.app;

public final class AppState {
	AppManager manager;

	Boolean enabled;

	public AppState(AppManager manager) {
		this.manager = manager;
		enabled = false;
	}
}
