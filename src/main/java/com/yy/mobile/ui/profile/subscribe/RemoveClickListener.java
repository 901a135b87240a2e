/*
 * Click handler for a row's delete badge that passes the bound entry's uid to the adapter's
 * unsubscribe callback.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

import com.garvato.core.subscribe.SubscribeInfo;

final class RemoveClickListener implements View.OnClickListener {
	final SubscribeAdapter adapter;
	final SubscribeInfo item;
	
	RemoveClickListener(SubscribeAdapter adapter, SubscribeInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after binding still gets the call. With
		// none set, a tap does nothing.
		if (adapter.listener != null) {
			adapter.listener.onUnsubscribe(item.uid);
		}
	}

}
