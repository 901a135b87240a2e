/*
 * Throttles chat list refreshes to at most one per 150 ms. Each refresh pushes the message list
 * into the adapter and scrolls to the bottom unless mScroll is set.
 */
package com.yy.mobile.ui.channel;

import android.os.SystemClock;

import com.yy.mobile.util.log.Logger2;

final class TextBufferUpdateTask implements Runnable {
	
	final ChatFragment fragment;
	TextBufferUpdateTask(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {	
		long now = SystemClock.uptimeMillis();
		long timePassed = now - fragment.lastUpdate;
		long rate = 150L;
		if (timePassed >= rate) {
			if (fragment.fragmentAdapter != null) {
				fragment.fragmentAdapter.setSpeakers(fragment.channelCore.getMessageList());
				
				boolean isScrollToBottom = !fragment.mScroll;
				if (isScrollToBottom) {
					fragment.scrollToBottom();
				}
				
				// lastUpdate moves only after a real refresh; a null adapter leaves it unchanged.
				fragment.lastUpdate = now;
				Logger2.debug("hjinw", "textComponent update UI");
			}
		} else {
			// An early call reposts mTextBufferTask for the rest of the window: with the last
			// update at 1000 and now at 1100, it waits 50 ms.
			long nextUpdate = rate - timePassed;
			fragment.handler.postDelayed(fragment.mTextBufferTask, nextUpdate);
			Logger2.debug("hjinw", "textComponent too frequent skip update UI");
		}
	}
	
}
