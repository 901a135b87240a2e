package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;

/**
 * 启动拍照或者相册
 */
public final class PictureTakerLauncher {

	/**
	 * 启动
	 * @param context
	 * @param from 请求码
	 * @param method 拍照方式
	 * @param actStyle 界面样式
	 */
	public static void startPictureTaker(Activity context, int from, int method, int actStyle) {
		final Intent intent = new Intent(context, PictureTakerActivity.class);
		// 拍照还是选取本地照片，以及界面样式
		intent.putExtra("take_photo_method_key", method);
		intent.putExtra("act_style_key", actStyle);
		// The caller's from value becomes the request code that comes back in onActivityResult.
		context.startActivityForResult(intent, from);
	}
}
