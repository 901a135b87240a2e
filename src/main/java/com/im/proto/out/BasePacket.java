/*
 * Base of incoming typed packets with command 0; each subclass constructor sets type, and its
 * decode reads fields after the base.
 */
package com.im.proto.out;

import com.bratevik.base.ChannelEvent;

/**
 * IM相关的响应数据包（用于回调）
 * 
 */
public class BasePacket extends ChannelEvent {

	/**
	 * 数据（包）的类型，也即使用同一个命令/索引号时需要用type来辨别
	 */
	int type;
	
	/**
	 * 取得数据类型
	 * @return 类型值
	 */
	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final int getCmd() {
		return 0;
	}

	@Override
	public void decode(byte[] v) {
		super.decode(v);
	}
}
