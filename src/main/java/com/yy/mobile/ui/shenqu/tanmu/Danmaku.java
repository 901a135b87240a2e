/*
 * Holds one overlay text message, with a priority level, a text color that defaults to white, and
 * a display duration that the renderer copies onto its bitmap.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Color;

public final class Danmaku {

	protected static int PRIORITY_LOW = 0;
	protected static int PRIORITY_NORMAL = 1;
	protected static int PRIORITY_HIGH = 2;

	protected int priority = PRIORITY_NORMAL;
	protected String text;
	protected int textColor = Color.WHITE;
	protected int duration = 4000;

	protected Danmaku(int thePriority, String text, int duration) {
		priority = thePriority;
		this.text = text;
		this.duration = duration;
	}
}
