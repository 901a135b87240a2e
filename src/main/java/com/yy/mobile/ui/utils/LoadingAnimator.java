/*
 * Sets a fixed drawable resource on the view and starts it if that drawable is an
 * AnimationDrawable.
 */
package com.yy.mobile.ui.utils;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * 加载动画
 */
public final class LoadingAnimator {

	public static void showLoading(ImageView anim) {
		anim.setImageResource(2130838206);
		if (anim.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) anim.getDrawable()).start();
		}
	}
}
