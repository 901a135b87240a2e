/*
 * Turns vertical drags on the video into music-volume changes and marks clear horizontal swipes.
 * Both are gated by the velocity tracker. Once GESTURE_FLAG is 2 (volume) or 1 (horizontal), the
 * other gesture is blocked until the next down or up. The method always returns false, so the
 * view's own touch handling still runs.
 */
package com.yy.mobile.ui.shenqu;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {
	final VLCVideoFragment fragment;
	float downX;
	float downY;
	int pointerId;
	float deltaY;
	float deltaX;

	VideoTouchListener(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case 0:
			downX = event.getX();
			downY = event.getY();
			pointerId = event.getPointerId(0);

			fragment.GESTURE_FLAG = 0;

			fragment.addVelocityTracker(event);
			break;
		// On ACTION_UP the volume is read again, so the next drag starts from the real level, and
		// the surface takes focus.
		case 1:
			downX = 0;
			downY = 0;
			fragment.GESTURE_FLAG = 0;
			fragment.mCurrentVolume = fragment.mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			fragment.mSurface.setFocusable(true);
			fragment.mSurface.setFocusableInTouchMode(true);
			fragment.mSurface.requestFocus();
			// falls through: the tracker is released on cancel too
		case 3:
			fragment.recycleVelocityTracker();
			break;
		case 2:
			// Deltas are measured from the down point, not from the previous move, so they grow
			// over the whole drag.
			deltaX = event.getX() - downX;
			deltaY = event.getY() - downY;
			float absDeltaX = Math.abs(deltaX);
			float absDeltaY = Math.abs(deltaY);

			fragment.addVelocityTracker(event);
			fragment.mVelocityTracker.computeCurrentVelocity(1000,
					Float.MAX_VALUE);
			float currentXVelocity = Math
					.abs(fragment.mVelocityTracker.getXVelocity(pointerId));
			float currentYVelocity = Math
					.abs(fragment.mVelocityTracker.getYVelocity(pointerId));

			if (absDeltaY > absDeltaX
					&& fragment.GESTURE_FLAG != 1
					&& absDeltaY >= fragment.mStep_Volume_PX
					&& absDeltaY > fragment.mFlingSlop
					&& currentYVelocity <= fragment.mMaxFlingVelocit
					&& currentYVelocity >= fragment.mMinFlingVelocit) {
				fragment.GESTURE_FLAG = 2;
				// Example: with mScreenWidth 1080, mMaxVolume 15 and an upward drag of 200 px,
				// volumeTemp is 200 / 1080 * 15 ≈ 2.78. From mCurrentVolume 5 the volume is set to
				// (int) 7.78 = 7, then raised one more step with the system volume UI.
				float volumeTemp = -(deltaY / fragment.mScreenWidth * fragment.mMaxVolume);
				// mCurrentVolume stays fixed during a drag and each move recomputes from it. A
				// total at or below zero is clamped to 0.
				if (fragment.mCurrentVolume + volumeTemp <= 0) {
					fragment.mAudioManager.setStreamVolume(
							AudioManager.STREAM_MUSIC, 0, 0);
				} else {
					fragment.mAudioManager.setStreamVolume(
							AudioManager.STREAM_MUSIC,
							(int) (fragment.mCurrentVolume + volumeTemp), 0);
				}
				if (volumeTemp < 0) {
					fragment.mAudioManager.adjustStreamVolume(
							AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER,
							AudioManager.FLAG_SHOW_UI);
				} else {
					fragment.mAudioManager.adjustStreamVolume(
							AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_RAISE,
							AudioManager.FLAG_SHOW_UI);
				}
			} else if (absDeltaY < (absDeltaX / 2)
					&& fragment.GESTURE_FLAG != 2
					&& deltaX > fragment.mTouch_Close_PX
					&& absDeltaX > fragment.mFlingSlop
					&& currentXVelocity <= fragment.mMaxFlingVelocit
					&& currentXVelocity >= fragment.mMinFlingVelocit) {
				fragment.GESTURE_FLAG = 1;
			}
			break;
		default:
			break;
		}
		return false;
	}

}
