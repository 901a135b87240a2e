/*
 * Single entry point over ImProtoManager: the lazily created singleton owns one manager and passes
 * module access, init, token, key and sequence calls through to it.
 */
package com.im.outlet;

import android.content.Context;

import com.im.core.BaseModule;
import com.im.impl.ImProtoManager;
import com.im.signal.SignalModule;

/**
 * 对Im相关的处理进行一个门面包装，避免对下层的直接访问
 * 
 */
public final class ImFacade {

	/**
	 * 单实例对象
	 */
	private static ImFacade instance = null;

	private ImProtoManager protoManager = null;

	/**
	 * 取得对象实例
	 * 
	 * @return 实例对象
	 */
	public static ImFacade getInstance() {
		// Created on the first call; the constructor builds the manager and, with it, the native
		// SDK bridge.
		if (instance == null) {
			instance = new ImFacade();
		}

		return instance;
	}

	/**
	 * 禁止使用new来生成此对象实例
	 */
	private ImFacade() {
		protoManager = new ImProtoManager();
	}

	/**
	 * 返回核心信令模块
	 * 
	 * @return 信令模块
	 */
	public final SignalModule getImHandler() {
		return protoManager.getCoreHandler();
	}

	/**
	 * 取得消息模块
	 * 
	 * @return 消息模块
	 */
	public final BaseModule getMessageModule() {
		return protoManager.getMessageHandler();
	}

	/**
	 * 取得群管理会话通道
	 * 
	 * @return 群组会话处理
	 */
	public final BaseModule getGroupModule() {
		// The first call creates the group dispatch module.
		return protoManager.getGroupHandler();
	}

	/**
	 * 本模块初始化操作
	 */
	public final void init(Context context) {
		// Stores the context that getContext later returns; until this runs, getContext gives
		// null.
		protoManager.init(context);
	}
	
	public final Context getContext() {
		return ImProtoManager.getAppContext();
	}

	/**
	 * 取得Token
	 * @return token
	 */
	public final byte[] getToken() {
		return protoManager.getToken();
	}

	/**
	 * 设置token值
	 * @param token token值
	 */
	public final void setToken(byte[] token) {
		protoManager.setToken(token);
	}

	/**
	 * 取得Key
	 * @return key
	 */
	public final byte[] getKey() {
		return protoManager.getKey();
	}

	/**
	 * 设置key值
	 * @param key key值
	 */
	public final void setKey(byte[] key) {
		protoManager.setKey(key);
	}

	/**
	 * 重置SEQ值
	 */
	public final void resetSeq() {
		protoManager.resetSeq();
	}
}
