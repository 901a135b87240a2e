package com.yy.mobile.ui.utils;

import android.content.Context;

public final class TimeFormatter {
	/**
	 * 格式化时间
	 * 
	 * @param secs
	 *            秒数
	 * @return 时间源文
	 */
	public static String formatDuration(int secs) {
		if (0 == secs) {
			return "00:00";
		}

		// Splits seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5, printed as
		// "01:02:05".
		int hr = secs / 3600;
		int remainder = secs - (hr * 3600);
		int mn = remainder / 60;
		int newSec = remainder - (mn * 60);
		StringBuilder sb = new StringBuilder();
		// The hour field is shown only when nonzero, so 125 seconds prints "02:05".
		if (hr > 0) {
			sb.append(padTwoDigits(hr));
			sb.append(":");
		}

		return sb.append(padTwoDigits(mn)).append(":").append(padTwoDigits(newSec)).toString();
	}

	private static String padTwoDigits(int num) {
		return num < 10 ? ("0" + String.valueOf(num)) : String.valueOf(num);
	}

	/**
	 * 格式化正常的时间
	 * 
	 * @param secs 秒数
	 * @param attr 上下文
	 */
	public static String formatElapsed(int secs, Context attr) {
		String timeS = "";
		// Picks a unit string by size; 3000 seconds is 50 minutes, so it yields 50 plus the
		// minutes string.
		if (secs > 59) {
			int mins = secs / 60;
			if (mins > 59) {
				// Values from 60 minutes up are divided by 60 again, so 3600 seconds yields 1 plus
				// this resource string.
				timeS = (mins / 60) + attr.getString(2131034610);
			} else {
				timeS = mins + attr.getString(2131034609);
			}
		} else {
			timeS = secs + attr.getString(2131034608);
		}
		return timeS;
	}
}
