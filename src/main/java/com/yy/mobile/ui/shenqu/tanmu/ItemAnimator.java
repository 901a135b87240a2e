/*
 * Describes one sprite animation for an IconAnimationView: a bitmap, start and end value arrays
 * stored as keyframes 0 and 1, a delay, a duration and an optional end listener. The setters
 * return this so calls can be chained, and start hands the animator to the view.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class ItemAnimator {

	final IconAnimationView v;

	SparseArray<float[]> keyframes;
	public Bitmap bitmap;
	public long delay;
	public long animDuration;
	AnimationListener listener;
	public long startTime = 0l;

	protected ItemAnimator(IconAnimationView v, Bitmap bitmap) {
		this.v = v;
		this.delay = 0l;
		this.animDuration = 40l;
		this.startTime = 0l;
		this.keyframes = new SparseArray<float[]>();
		this.bitmap = bitmap;
	}

	public final ItemAnimator setStartValues(final float... values) {
		keyframes.put(0, values);
		return this;
	}

	public final ItemAnimator setEndValues(final float... values) {
		keyframes.put(1, values);
		return this;
	}
	
	public final float[] getEndValues() {
		return keyframes.get(1);
	}

	public ItemAnimator setListener(final AnimationListener l) {
		this.listener = l;
		return this;
	}

	public void start() {
		v.startSprite(this);
	}
}
