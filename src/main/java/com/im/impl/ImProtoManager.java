/*
 * Owns the native SDK bridge and the signal, message and group modules, and builds each module
 * lazily on first request. SDK events enter through onEvent and are routed by event type to a
 * module that already exists; outgoing messages go through the static send. It also keeps copies
 * of the token and key, and keeps the application context in a static field.
 */
package com.im.impl;

import android.content.Context;

import com.duowan.mobile.utils.DebugLog;
import com.im.common.ImProtoCallback;
import com.im.core.BaseModule;
import com.im.dispatch2.DispatchManager;
import com.im.jni.ImSdk;
import com.im.message.MessageModule;
import com.im.signal.SignalModule;
import com.bratevik.base.ChannelMessage;

/**
 * 实现Im Sdk 和资源管理的相关功能
 * 
 */
public final class ImProtoManager implements ImProtoCallback {

	private ImSdk sdk = null;

	private SignalModule coreHandler = null;
	private MessageModule messageHandler = null;
	private DispatchManager groupHandler = null;

	private static Context appContext = null;
	
	private int seqNo;
	private byte[] tokenBytes;
	private byte[] keyBytes;

	/**
	 * Building the SDK registers this object as its event callback.
	 */
	public ImProtoManager() {
		// 先初始化这个SDK
		sdk = new ImSdk(this);
	}

	/**
	 * 返回核心信令模块
	 * 
	 * @return 信令模块
	 */
	public final SignalModule getCoreHandler() {
		if (coreHandler == null) {
			coreHandler = new SignalModule(this);
		}

		return coreHandler;
	}

	/**
	 * 取得消息模块
	 * 
	 * @return 消息模块
	 */
	public final BaseModule getMessageHandler() {
		if (messageHandler == null) {
			messageHandler = new MessageModule(this);
		}

		return messageHandler;
	}

	/**
	 * 取得群管理模块
	 * 
	 * @return 群组模块
	 */
	public final BaseModule getGroupHandler() {
		if (groupHandler == null) {
			groupHandler = new DispatchManager(this);
		}

		return groupHandler;
	}

	/**
	 * 本模块初始化操作
	 */
	public final void init(Context context) {
		// 初始化各个模块
		getCoreHandler();
		// The group module is not created here; it appears only when getGroupHandler is first
		// called.
		getMessageHandler();

		appContext = context;
	}

	public static void send(ChannelMessage msg) {
		// Null messages, module id 10001 and command -1 are skipped without any log.
		if (msg != null && msg.getModuleId() != 10001 && msg.getCmd() != -1) {
			ImSdk.sendRequest(msg.getModuleId(), msg.getCmd(), msg.encode());
		}
	}

	@Override
	public final void onEvent(int eventType, int result, byte[] data) {
		if (eventType == 10001) {
			// 不处理的事件
		} else {
			// Event 0 goes to the signal module, 100 to messages and 3 to the group module; a
			// module not yet created is treated like an unknown type and logged.
			if (coreHandler != null && eventType == 0) {
				coreHandler.onData(result, data);
			} else if (messageHandler != null && eventType == 100) {
				messageHandler.onData(result, data);
			} else if (groupHandler != null && eventType == 3) {
				groupHandler.onData(result, data);
			} else {
				DebugLog.error("ImModule", "ImProtoMgrImpl.onEvent mType=%d, eType=%d", eventType, result);
			}
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	public final byte[] getToken() {
		return tokenBytes;
	}

	public final void setToken(byte[] value) {
		// Null or empty input leaves the previous token in place; otherwise a private copy is
		// kept.
		if (value != null && value.length > 0) {
			tokenBytes = new byte[value.length];
			System.arraycopy(value, 0, tokenBytes, 0, tokenBytes.length);
		}
	}

	public final byte[] getKey() {
		return keyBytes;
	}

	public final void setKey(byte[] value) {
		// Same rule as setToken: null or empty input keeps the old key.
		if (value != null && value.length > 0) {
			keyBytes = new byte[value.length];
			System.arraycopy(value, 0, keyBytes, 0, keyBytes.length);
		}
	}

	public final void resetSeq() {
		seqNo = 0;
	}
}
