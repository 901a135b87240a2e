/*
 * Runs start and stop requests on the Looper it is given, so its blocking waits hold that Looper's
 * thread. Code 100 waits for the surface, then waits for LibVLC to be free of other threads, then
 * claims it and schedules message 100 on mEventHandler. Code 101 pauses playback, empties the
 * media list, releases LibVLC to waiting threads and quits the background thread.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

import org.videolan.libvlc.LibVLC;

final class VlcEventHandler extends Handler {
	final VLCVideoFragment fragment;

	VlcEventHandler(VLCVideoFragment t, Looper looper) {
		super(looper);
		fragment = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			Logger2.debug(this, "START_PLAY_VIDEO waiting"
					+ " mLibVLCLock... ");
			try {
				if (fragment.mSurfaceCreatedLock != null) {
					synchronized (fragment.mSurfaceCreatedLock) {
						// The flag is rechecked after each wake-up, because VlcSurfaceCallback
						// also calls notifyAll on destroy and wait can return spuriously. An
						// interrupt is swallowed and the wait resumes.
						while (!fragment.mSurfaceCreated) {
							try {
								fragment.mSurfaceCreatedLock.wait();
							} catch (InterruptedException e) {
							}
						}
					}
				}
				if (LibVLC.getLibVLCLock() != null) {
					synchronized (LibVLC.getLibVLCLock()) {
						// This waits only while a different thread ID holds LibVLC; the same
						// background thread passes straight through.
						while (LibVLC.getLibVLCUsing() && (LibVLC
							.getLibVLCUsingID() != fragment.mBackGroundThread
							.getThreadId())) {
							try {
								LibVLC.getLibVLCLock().wait();
							} catch (InterruptedException e) {
							}
						}
						Logger2.debug(this, "START_PLAY_VIDEO getted"
							+ " mLibVLCLock... ");
						if (fragment.mEventHandler != null) {
							fragment.mEventHandler.sendEmptyMessageDelayed(
								100, 100);
							LibVLC.setLibVLCUsingID(fragment
								.mBackGroundThread.getThreadId());
						}
					}

				}
			} catch (Exception e) {
				Logger2.error(this, "START_PLAY_VIDEO Exception e=" + e);
			}
			break;
		case 101:
			Logger2.debug(this, "beging STOP_PLAY_VIDEO");
			if (fragment.mLibvlc != null) {
				fragment.pauseVideo();
				fragment.mLibvlc.getMediaList().clear();
			}
			if (LibVLC.getLibVLCLock() != null) {
				synchronized (LibVLC.getLibVLCLock()) {
					// Clearing the in-use mark and calling notifyAll under the lock wakes any
					// start request blocked in the loop above.
					LibVLC.setLibVLCUsing(false);
					LibVLC.getLibVLCLock().notifyAll();
				}
			}
			if (fragment.mBackGroundThread != null) {
				fragment.mBackGroundThread.quit();
			}
			Logger2.debug(this, "STOP_PLAY_VIDEO end");
			break;
		default:
			break;
		}
	}
}
