/*
 * show and showLongToast build a fresh Toast on every call. show2, showRes and updateText share
 * one static Toast, created with the first caller's Context, and change its text instead of adding
 * new toasts.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast显示类
 */
public final class ToastUtils {
	
	protected static Toast toast = null;
	
	private static String lastMessage;
	private static long lastShownTime = 0;
	private static long nowTime = 0;
	
	public static void show2(Context context, String message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.show();
			lastShownTime = System.currentTimeMillis();
		} else {
			nowTime = System.currentTimeMillis();
			// A message equal to lastMessage is shown again only when the clock has moved more
			// than 1 ms past lastShownTime.
			if (message.equals(lastMessage)) {
				if (nowTime - lastShownTime > 1) {
					toast.show();
				}
			} else {
				lastMessage = message;
				toast.setText(message);
				toast.show();
			}
		}
		lastShownTime = nowTime;
	}

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showRes(Context context, int resId) {
		String message = context.getString(resId);
		show2(context, message);
	}
	
	public static void updateText(Context context, String msg) {
		if (toast == null) {
			show2(context, msg);
		} else {
			// Changes only the text: the toast is not shown again and lastMessage stays unchanged.
			toast.setText(msg);
		}
	}
	
}
