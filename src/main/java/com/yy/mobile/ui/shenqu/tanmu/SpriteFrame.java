/*
 * Holds one sprite's drawing state for a frame: translation, rotation, scale, alpha and bitmap,
 * starting unmoved, at unit scale and fully opaque.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

public final class SpriteFrame {
	final IconAnimationView v;

	public float translateX;
	public float translateY;
	public float rotation;
	public float scaleX;
	public float scaleY;
	public float alpha;
	public Bitmap bitmap;

	protected SpriteFrame(final IconAnimationView v) {
		this.v = v;
		this.translateX = 0.0f;
		this.translateY = 0.0f;
		this.rotation = 0.0f;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.alpha = 1.0f;
	}
}
