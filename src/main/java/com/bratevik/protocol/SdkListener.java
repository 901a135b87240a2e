/*
 * Type of getLbsManager's result as exposed by getSessionInfo: message and response callbacks plus
 * event-bus registration.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.yy.mobile.SdkEventBus;

public interface SdkListener {
	void onMessage(ChannelMessage msg);

	void onResponse(ChannelListener req);
	void addEventHandler(SdkEventBus bus);
}
