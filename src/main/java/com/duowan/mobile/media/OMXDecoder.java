/*
 * Routes video decoding to a pluggable agent stored in one static field, shared by every instance.
 * setAgent must run before the private open, header, decode and close methods do any work. Until
 * then, each of those methods logs an error and returns, with decodeVideo returning -1. Once an
 * agent is set, each forwards its arguments to the matching agent method.
 */
package com.duowan.mobile.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.duowan.mobile.utils.DebugLog;

public class OMXDecoder {
	private static final String TAG = "OMXDecoder";
	
	private static IOMXDecoderAgent sAgent = null;

	public interface IOMXDecoderAgent {
		boolean isAvailable();

		void setExtraHeader(byte[] header, int length);

		int decodeVideo(byte[] videoOmxCodec, int length, long unusedL0);

		void openVideoDec(int w, int h, int format, int profileIdc);

		void close();
	}

	/**
	 * Returns false when no agent is set, otherwise whatever the agent reports.
	 */
	public static boolean isAvailable() {
		return (sAgent == null ? false : sAgent.isAvailable());
	}

	public static void setAgent(IOMXDecoderAgent agent) {
		sAgent = agent;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void openVideoDec(int w, int h, int format, int profileIdc) {
		if (sAgent == null) {
			DebugLog.error(TAG, "sAgent not set yet");
			return;
		}

		sAgent.openVideoDec(w, h, format, profileIdc);
	}

	@SuppressLint("NewApi")
	private int decodeVideo(byte[] videoOmxCodec, int length, long unusedL0,
			long encodedFrameID, long decodedFrameID, long firstFrameWallTime) {
		if (sAgent == null) {
			DebugLog.error(TAG, "sAgent not set yet");
			return -1;
		}

		// Only the buffer, length and unusedL0 reach the agent; encodedFrameID, decodedFrameID and
		// firstFrameWallTime are dropped here.
		return sAgent.decodeVideo(videoOmxCodec, length, unusedL0);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setExtraHeader(byte[] header, int length) {
		if (sAgent == null) {
			DebugLog.error(TAG, "sAgent not set yet");
			return;
		}

		sAgent.setExtraHeader(header, length);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void close() {
		if (sAgent == null) {
			DebugLog.error(TAG, "sAgent not set yet");
			return;
		}

		sAgent.close();
	}
}
