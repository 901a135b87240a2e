/*
 * Turns swipes on the video view into actions. A mostly vertical swipe sets the music stream
 * volume, and a mostly horizontal rightward swipe stops the video and finishes the activity.
 * Offsets are measured from the ACTION_DOWN point and velocity comes from the fragment's shared
 * VelocityTracker. fragment.GESTURE_FLAG locks a gesture to one direction until the finger lifts.
 */
package com.yy.mobile.ui.channel;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

/**
 * 视频手势监听器
 * 
 */
final class VideoGestureListener implements View.OnTouchListener {
    /**
     * Touch-down position and the pointer id; the deltas hold the current offsets from that
     * position.
     */
    float downY, downX;
    int pointerId;
    float deltaY;
    float deltaX;

    final ChannelVideoFragment fragment;

    VideoGestureListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            pointerId = event.getPointerId(0);
            // 0 means no direction is chosen yet; 2 marks a vertical volume swipe and 1 a
            // horizontal close swipe.
            fragment.GESTURE_FLAG = 0;// 初始化标识
            fragment.addVelocityTracker(event);
            break;
        case MotionEvent.ACTION_MOVE:
            deltaX = event.getX() - downX;
            deltaY = event.getY() - downY;
            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);
            fragment.addVelocityTracker(event);
            // Units of 1000 give velocities in pixels per second, with no upper cap.
            fragment.mVelocityTracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
            float absXVelocity = Math.abs(fragment.mVelocityTracker.getXVelocity(pointerId));
            float absYVelocity = Math.abs(fragment.mVelocityTracker.getYVelocity(pointerId));

            Logger2.info("xiaoming",
                    " pointerId = " + pointerId + " velocityY = " + absYVelocity + " mMaxFlingVelocit = "
                            + fragment.mMaxFlingVelocit + " mMinFlingVelocity = " + fragment.mMinFlingVelocit + " mFlingSlop = "
                            + fragment.mFlingSlop);

            // Vertical wins when it exceeds horizontal and no horizontal gesture has started. The
            // distance must also pass both the volume step and the fling slop, and the speed must
            // lie within the fling range.
            if (absDeltaY > absDeltaX && // 当移动的 纵向大于横向 并且代表着横向的手势没有进入 认为是纵向手势,后面将进入纵向滑动
                    fragment.GESTURE_FLAG != 1 && absDeltaY >= fragment.mStep_Volume_PX && absDeltaY > fragment.mFlingSlop// 防止误触
                    && absYVelocity <= fragment.mMaxFlingVelocit && absYVelocity >= fragment.mMinFlingVelocit) {
                fragment.GESTURE_FLAG = 2;
                // Swiping up gives a negative deltaY and therefore a positive change, scaled by
                // screen width. With deltaY -216, width 1080 and max 15, the change is +3, so a
                // level of 5 becomes 8. mCurrentVolume is not updated during the move, so each
                // MOVE sets the level relative to the gesture's start.
                float deltaVolume = -(deltaY / fragment.mScreenWidth) * fragment.mMaxVolume;
                if (fragment.mCurrentVolume + deltaVolume <= 0) {
                    fragment.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    fragment.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (fragment.mCurrentVolume + deltaVolume), 0);
                }
                // After the absolute set, one more step up or down is applied with FLAG_SHOW_UI,
                // so the system volume bar appears.
                if (deltaVolume < 0) {
                    fragment.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                } else {
                    fragment.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
            } else if (absDeltaY < absDeltaX / 2 && // 当移动的 纵向小于横向一半 并且代表着纵向的手势没有进入 认为是横向手势,后面将进入横向滑动
                    fragment.GESTURE_FLAG != 2 && deltaX > fragment.mTouch_Close_PX && absDeltaX > fragment.mFlingSlop// 防止误触
                    && absXVelocity <= fragment.mMaxFlingVelocit && absXVelocity >= fragment.mMinFlingVelocit) {
                // Reached only for a rightward swipe. deltaX itself, not its absolute value, must
                // exceed mTouch_Close_PX, and the vertical offset must be under half the
                // horizontal one.
                fragment.GESTURE_FLAG = 1;
                fragment.mediaCore.stopVideo();
                fragment.getActivity().finish();
            }
            break;
        case MotionEvent.ACTION_UP:
            downX = 0;
            downY = 0;
            fragment.GESTURE_FLAG = 0;// 手指抬起，手势标识还原
            // Reads the real level so the next swipe starts from where this one left the volume.
            fragment.mCurrentVolume = fragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 继续执行 ACTION_CANCEL 的回收
        case MotionEvent.ACTION_CANCEL:
            // ACTION_UP falls through to here, so the tracker is recycled on both lift and cancel.
            fragment.recycleVelocityTracker();
            break;
        }
        // Returning false leaves each event to the view's own touch handling.
        return false;
    }

}
