/*
 * Drives flower accrual. While seconds remain, it waits that long before running flowerTask again.
 * Once the wait is over, it fills the bar, lets flowerInfo recalculate, shows the new owned count
 * and schedules the next full interval, stopping at the maximum. Each scheduling also restarts
 * flowerProgressTask.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class FlowerTimerTask implements Runnable {
	
	final ChatFragment fragment;
	FlowerTimerTask(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {
		int time = fragment.flowerInfo.getFlowerRemainedSecs();
		Logger2.info("hjinw", "time = " + time);
		if (time > 0) {
			// For example, 5 seconds left schedules flowerTask after 5000 ms; removing it first
			// avoids a second pending copy.
			fragment.handler.removeCallbacks(fragment.flowerTask);
			fragment.handler.postDelayed(fragment.flowerTask, time * 1000);
			//start timer
			fragment.handler.removeCallbacks(fragment.flowerProgressTask);
			fragment.handler.post(fragment.flowerProgressTask);
		} else {
			//the next will be really increased
			if (!fragment.isLogined() || fragment.flowerInfo.getHasIncreasedSecs() == -1) {
				fragment.pbFlower.setVisibility(View.GONE);
			} else {
				fragment.pbFlower.setVisibility(View.VISIBLE);
				fragment.pbFlower.setProgress(100);
			}
			
			// calculate runs before the count is read, so the label shows the recalculated owned
			// number.
			fragment.flowerInfo.calculate();
			fragment.tvFlowerCount.setText(String.valueOf(fragment.flowerInfo.getFlowerOwnedNums()));
			
			if (!fragment.flowerInfo.hasMaxOwnerNums()) {
				fragment.handler.removeCallbacks(fragment.flowerTask);
				fragment.handler.postDelayed(fragment.flowerTask, fragment.flowerInfo.getFlowerIncInterval() * 1000);
				//start timer
				fragment.handler.removeCallbacks(fragment.flowerProgressTask);
				fragment.handler.post(fragment.flowerProgressTask);
			} else {
				fragment.pbFlower.setVisibility(View.GONE);
			}
		}
	}
	
}
