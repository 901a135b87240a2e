/*
 * Tab weight provider that gives every tab the same weight, derived from a text size in sp and the
 * activity's display metrics.
 */
package com.yy.mobile.ui.im;

import android.util.TypedValue;

import com.yy.mobile.ui.widget.TabWeightProvider;

final class MyChatTextSizeProvider implements TabWeightProvider {
	final MyChatActivity activity;
	MyChatTextSizeProvider(MyChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16 is multiplied by scaledDensity. With a
	 * scaledDensity of 2.0, 16sp becomes 32 px and the weight is 64.
	 */
	@Override
	public final float getTabWeight(int position) {
		// Twice 16sp in pixels, the same for every tab.
		return TypedValue.applyDimension(2, ((float)16), activity.getResources().getDisplayMetrics()) * 2;
	}

}
