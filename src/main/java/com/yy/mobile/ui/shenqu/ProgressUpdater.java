/*
 * While mStateFlag has the 8 bit set, this reposts itself every 1000 ms. Each run moves the seek
 * bar to the playback time in milliseconds, shows elapsed/total in seconds, and posts message 102
 * once per new whole second.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Message;

import com.yy.mobile.ui.utils.TimeFormatter;

final class ProgressUpdater implements Runnable {
	final VLCVideoFragment fragment;

	ProgressUpdater(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void run() {
		if (fragment.mLibvlc != null) {
			fragment.seekBar.setProgress((int) fragment.mLibvlc.getTime());
			fragment.totalTime.setText(TimeFormatter
				.formatDuration((int) fragment.mLibvlc.getTime() / 1000)
					+ "/"
					+ TimeFormatter
						.formatDuration((int) fragment.mLibvlc.getLength() / 1000));
			fragment.changeTextColor();
			if (fragment.mEventHandler != null) {
				int second = (int) (fragment.mLibvlc.getTime() / 1000);
				// oldTime is static, so every fragment instance shares it. Example: 3,400 ms and
				// 3,900 ms both give second 3, so only one 102 is sent.
				if (second != VLCVideoFragment.oldTime) {
					VLCVideoFragment.oldTime = second;
					Message msg = fragment.mEventHandler.obtainMessage();
					msg.arg1 = second;
					msg.what = 102;
					fragment.mEventHandler.sendMessage(msg);
				}
			}
		}
		// keep polling while the progress flag is set
		if ((fragment.mStateFlag & 8) == 8)
			fragment.mEventHandler.postDelayed(this, 1000L);
	}

}
