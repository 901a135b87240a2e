/*
 * Pairs a rendered text bitmap with the display duration copied from its message.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

public final class DanmakuBitmap {
	public Bitmap bitmap;
	public int duration;
}
