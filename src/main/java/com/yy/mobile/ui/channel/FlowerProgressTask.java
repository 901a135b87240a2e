/*
 * Draws the flower progress bar and reposts itself every 6 seconds until the owner reaches the
 * maximum flower count. The bar is hidden when the user is not logged in, when getHasIncreasedSecs
 * is -1, or once the maximum is reached.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class FlowerProgressTask implements Runnable {
	
	final ChatFragment fragment;
	FlowerProgressTask(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {
		if (!fragment.isLogined() || fragment.flowerInfo.getHasIncreasedSecs() == -1) {
			fragment.pbFlower.setVisibility(View.GONE);
		} else {
			// Progress is the elapsed share of the interval in integer math: an interval of 60
			// with 15 seconds left gives 100 - 1500/60 = 75. The interval must not be zero.
			int progress = 100 - fragment.flowerInfo.getFlowerRemainedSecs() * 100 / fragment.flowerInfo.getFlowerIncInterval();
			Logger2.info("huiping", "flower progress " + progress);
			fragment.pbFlower.setVisibility(View.VISIBLE);
			fragment.pbFlower.setProgress(progress);
			if (!fragment.flowerInfo.hasMaxOwnerNums()) {
				//update per 6 seconds
				fragment.handler.removeCallbacks(this);
				// The removal just above keeps at most one copy of this task pending.
				fragment.handler.postDelayed(this, 6000);
			} else {
				fragment.pbFlower.setVisibility(View.GONE);
			}
		}
	}
	
}
