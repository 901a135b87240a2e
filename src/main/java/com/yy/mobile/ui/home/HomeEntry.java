package com.yy.mobile.ui.home;

final class HomeEntry {
	public String title;
	public int count;
	public int type;
	public String url;

	HomeEntry() {
	}

	/**
	 * The marker byte is ignored; the only effect is delegating to the no-argument constructor.
	 */
	HomeEntry(byte marker) {
		this();
	}

}
