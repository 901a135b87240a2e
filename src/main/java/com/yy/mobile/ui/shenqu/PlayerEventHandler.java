/*
 * Routes player messages for VLCVideoFragment. Code -1 resizes the surface. Code 100 attaches the
 * surface and, after a network check, starts playback. Code 102 first passes msg.arg1 to
 * handlerShenquTanmu. Code 102 and every code other than -1 and 100 then hand their data bundle to
 * onPlayerEvent.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.yy.mobile.R;
import com.yy.mobile.util.NetworkUtils2;

final class PlayerEventHandler extends Handler {
	final VLCVideoFragment fragment;

	public PlayerEventHandler(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			fragment.changeSurfaceSize();
			break;
		case 100:
			if (fragment.mLibvlc != null) {
				fragment.mLibvlc.eventVideoPlayerActivityCreated(true);
				fragment.mLibvlc.attachSurface(
					fragment.mSurfaceHolder.getSurface(), fragment);
			}

			// With no network, only the toast check runs and nothing plays. On mobile data the
			// first open asks first, and NetworkDialogListener plays on the negative choice.
			if (!fragment.isNetworkAvailable()) {

				fragment.checkNetToast();

			} else if (fragment.openVideoTimes == 1
					&& !NetworkUtils2.isWifi(fragment.getContext())) {
				fragment.getDialogManager().showConfirmDialog(
						fragment.getString(R.string.str_note),
						fragment.getString(R.string.network_disabled_confirm),
						fragment.getString(R.string.str_ok), false,
						new NetworkDialogListener(this));
			} else {

				fragment.play();
			}
			break;
		case 102:
			fragment.handlerShenquTanmu(msg.arg1);
			// falls through: the event data is handled as well
		default:
			Bundle bundle = msg.getData();
			fragment.onPlayerEvent(bundle);
			break;
		}
	}
}
