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
	// Message numbers of the media core's handler. The media call posts only its own 1xx and 2xx
	// numbers to attached handlers, none of these.
	int Media_VideoPeerCreated = 1;
	int Media_VideoProgressing = 2;
	int Media_VideoUinfo = 3;
	int Media_VideoInfo = 4;
	int Media_VideoTermed = 5;
	int Media_VideoTop = 6;
	int Media_VideoStreamState = 7;
	int Media_PubVideo = 8;
	int Media_AudioInfo = 9;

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
