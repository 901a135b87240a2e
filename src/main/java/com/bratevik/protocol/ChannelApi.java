/*
 * Contract for a channel that turns a string into bytes and reads data back. It also sends
 * ChannelMessage packets and reports events to a ChannelListener or an attached event bus.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.yy.mobile.SdkEventBus;

public interface ChannelApi {
	public abstract byte[] encode(String msg);

	public abstract byte[] readData();

	public abstract void sendPacket(ChannelMessage packet);

	public abstract void setEventListener(ChannelListener listener);

	public abstract void setMode(int mode);
	public abstract void addEventHandler(SdkEventBus bus);
}
