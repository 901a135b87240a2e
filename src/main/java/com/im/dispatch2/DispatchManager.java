/*
 * Module whose dispatcher is a ResponseDispatcher, so incoming data is decoded by type and posted
 * as events.
 */
package com.im.dispatch2;

import com.im.core.BaseModule;
import com.im.impl.ImProtoManager;

/**
 * 对于下层的数据进行分派（按类型和命令来进行不同的处理）
 * 
 */
public final class DispatchManager extends BaseModule {

	public DispatchManager(ImProtoManager manager) {
		super(manager);

		// 初始化相关的分派处理类
		dispatcher = new ResponseDispatcher(this);
	}
}
