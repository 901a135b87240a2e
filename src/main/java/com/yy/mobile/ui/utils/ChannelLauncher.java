package com.yy.mobile.ui.utils;

import android.content.Context;

/**
 * 进入频道
 */
public final class ChannelLauncher {

	/**
	 * @param from 进入来源, reported with the channel visit
	 */
	public static void joinChannel(Context context, long topSid, long subSid, String from) {
		// The arguments are passed to Navigator unchanged.
		Navigator.toChannel(context, topSid, subSid, from);
	}
}
