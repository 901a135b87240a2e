/*
 * A Handler.Callback for BarrageView that handles nothing: returning false leaves every message to
 * the Handler's own handleMessage.
 */
package com.yy.mobile.ui.widget.barrage;

import android.os.Handler;
import android.os.Message;

final class NoopMessageCallback implements Handler.Callback {
	final BarrageView view;
	NoopMessageCallback(BarrageView barrageView) {
		this.view = barrageView;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}
}
