package com.yy.mobile.ui.home;

final class HomeEntry {
	public String title;
	public int count;
	public int type;
	public String url;

	private HomeEntry() {
	}

	/**
	 * The marker byte is ignored; the only effect is delegating to the private constructor.
	 */
	HomeEntry(byte marker) {
		this();
	}

}
