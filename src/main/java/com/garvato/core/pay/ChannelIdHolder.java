/*
 * Lazily created process-wide holder of a channel id string; getInstance is synchronized, so
 * concurrent first calls get one instance.
 */
package com.garvato.core.pay;

import java.util.concurrent.atomic.AtomicReference;

public final class ChannelIdHolder {

	private static ChannelIdHolder instance;

	public synchronized static ChannelIdHolder getInstance() {
		if(instance==null) {
			instance = new ChannelIdHolder();
		}
		return instance;
	}

	private AtomicReference<String> channelId = new AtomicReference<String>("104");

	public final String getChannelId() {
		return channelId.get();
	}
}
