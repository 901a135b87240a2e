/*
 * Outgoing request base whose module id is always 0.
 */
package com.im.proto.out;

import com.bratevik.base.ChannelMessage;

/**
 * IM请求(out)的基础类，所有出口的消息类都需要继承
 * 
 */
public class BaseRequest extends ChannelMessage {

	@Override
	public final int getModuleId() {
		return 0;
	}
}
