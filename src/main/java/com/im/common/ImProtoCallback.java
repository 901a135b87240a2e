package com.im.common;

/**
 * 接收IM SDK本地层上报的事件
 * 
 */
public interface ImProtoCallback {

	/**
	 * @param eventType the module that sent the event (0 signal, 100 message, 3 group)
	 * @param result the event's type within that module
	 * @param data the packet
	 */
	void onEvent(int eventType, int result, byte[] data);
}
