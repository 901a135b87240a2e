package com.bratevik.protocol;

import android.os.Handler;

import com.duowan.mobile.mediaproxy.YVideoView;
import com.bratevik.base.ChannelEvent;

import java.util.ArrayList;

/**
 * Callbacks for media playback, video view attachment, bitrate and resolution changes, progress
 * and user lists.
 */
public interface MediaCallback {
	void attachHandler(Handler paramHandler);

	void attachVideoView(YVideoView paramYVideoView);

	void detachVideoView(YVideoView paramYVideoView);

	void onBitrateChange(int paramInt1, int paramInt2);

	void onMessage(int paramInt, ChannelEvent paramChannelEvent);

	void onPause();

	void onProgress(long paramLong1, long paramLong2);

	void onRelease();

	void onResolutionChanged(int paramInt1, int paramInt2);

	void onStart();

	void onStop();

	void onTimeUpdate(long paramLong1, long paramLong2);

	void onUserList(ArrayList<Integer> paramArrayList);
}
