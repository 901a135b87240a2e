/*
 * Mutes channel voice while a phone call rings or is active and restores the earlier voice setting
 * once the phone goes idle.
 */
package com.yy.media.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.duowan.mobile.utils.DebugLog;

final class PhoneStateWatcher extends PhoneStateListener {
	private boolean audioWasOn;
	final MediaCall call;

	PhoneStateWatcher(MediaCall mediaCallImpl) {
		call = mediaCallImpl;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		DebugLog.info(this, "phonestate: %d, incomingNumber=%s",
				Integer.valueOf(state), incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (mutedByCall) {
				call.channelSession.switchChannelVoice(audioWasOn);
				DebugLog.info(this, "phoneCallIdle, recover channelAudioOn:%B",
						Boolean.valueOf(audioWasOn));
				mutedByCall = false;
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			// The flag skips the offhook that follows ringing, so audioWasOn keeps the pre-call
			// value: ringing saves true and mutes, offhook is skipped, idle restores true.
			if (!mutedByCall) {
				audioWasOn = call.channelSession.isChannelVoiceEnabled();
				call.channelSession.switchChannelVoice(false);
				mutedByCall = true;
				DebugLog.info(this,
						"phoneCallRinging, channelAudioOn:%B,mute the voice",
						Boolean.valueOf(audioWasOn));
			}
			break;
		}
	}

	/**
	 * True from the first ringing or offhook until the next idle.
	 */
	private boolean mutedByCall = false;
}
