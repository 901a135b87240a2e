/*
 * Camera status listener that also receives camera start and stop callbacks.
 */
package com.yy.media.call;

import com.duowan.mobile.mediaproxy.CameraClient;

public interface CameraEventListener extends CameraClient.CameraStatusListener{
	void onCameraStarted();
	void onCameraStopped();
}
