/*
 * Connects the video SurfaceHolder lifecycle to VLCVideoFragment. Creation sets mSurfaceCreated
 * under mSurfaceCreatedLock and wakes the start request waiting in VlcEventHandler. Destruction
 * detaches the surface from LibVLC and clears the flag, so a later start waits again. A format
 * change logs the pixel format and starts playback when mShareBtnClick is set.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.yy.mobile.util.log.Logger2;

final class VlcSurfaceCallback implements SurfaceHolder.Callback {
	final VLCVideoFragment fragment;

	VlcSurfaceCallback(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		if (format == PixelFormat.RGBX_8888)
			Logger2.info(fragment, "Pixel format is RGBX_8888");
		else if (format == PixelFormat.RGB_565)
			Logger2.info(fragment, "Pixel format is RGB_565");
		else if (format == ImageFormat.YV12)
			Logger2.info(fragment, "Pixel format is YV12");
		else
			Logger2.info(fragment, "Pixel format is other/unknown");
		if (fragment.mShareBtnClick) {
			fragment.startPlayVideo();
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		Logger2.debug(fragment, "surfaceCreated");
		if (fragment.mSurfaceCreatedLock != null) {
			synchronized (fragment.mSurfaceCreatedLock) {
				fragment.mSurfaceCreated = true;
				fragment.mSurfaceCreatedLock.notifyAll();
			}
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		Logger2.debug(fragment, "surfaceDestroyed");
		// Both LibVLC calls are skipped when LibVLC is null, but the flag is still cleared
		// whenever the lock exists.
		if (fragment.mLibvlc != null) {
			fragment.mLibvlc.eventVideoPlayerActivityCreated(false);
			fragment.mLibvlc.detachSurface();
		}
		if (fragment.mSurfaceCreatedLock != null) {
			synchronized (fragment.mSurfaceCreatedLock) {
				fragment.mSurfaceCreated = false;
				fragment.mSurfaceCreatedLock.notifyAll();
			}
		}
	}

}
