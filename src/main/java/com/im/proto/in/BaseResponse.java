/*
 * Base of decoded incoming responses: the command is fixed at 3, and type is whatever a subclass
 * constructor sets.
 */
package com.im.proto.in;

import com.bratevik.base.ChannelEvent;

/**
 * IM响应的基础类，所有返回的消息类都需要继承
 * 
 */
public class BaseResponse extends ChannelEvent {

	protected int type;
	
	/**
	 * 得到本消息的类型值
	 * 
	 * @return 返回本包的类型值
	 */
	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final int getCmd() {
		return 3;
	}
	
	/**
	 * 解包
	 * @param v 数据区
	 */
	@Override
	public void decode(byte[] v) {
		super.decode(v);
	}
}
