package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.os.Handler;

/**
 * The camera side of a live video session: ChannelSession makes one per videoLivePrepare and
 * releases it on close. Status goes to the listener on the caller's handler.
 */
public class CameraClient {

	/**
	 * Status callbacks of the camera; see com.yy.media.call.CameraEventListener.
	 */
	public interface CameraStatusListener {
	}

	private Context context;
	private Handler callerThreadHandler;
	private CameraStatusListener statusListener = null;

	public CameraClient(Context context, Handler callerThreadHandler) {
		this.context = context;
		this.callerThreadHandler = callerThreadHandler;
	}

	/**
	 * A later call replaces the listener; null removes it.
	 */
	public void setStatusListener(CameraStatusListener listener) {
		statusListener = listener;
	}

	/**
	 * Drops the listener and the context; the client is not used after this.
	 */
	public void release() {
		// Clearing all three fields lets the Context and Handler be collected even while something
		// still holds this client.
		statusListener = null;
		context = null;
		callerThreadHandler = null;
	}
}
