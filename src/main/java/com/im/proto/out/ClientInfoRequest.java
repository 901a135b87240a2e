/*
 * Outgoing command 8 that carries device details, the token and the key to the server.
 */
package com.im.proto.out;

import com.bratevik.protocol.BasePacket;

/**
 * 收集发送手机端信息到服务器
 * 
 */
public final class ClientInfoRequest extends BasePacket {
	/**
	 * 协议版本号
	 */
	public byte version = 0;
	
	
	/**
	 * 应用类型
	 * 
	 */
	public byte appType;
	
	/**
	 * DeviceId(IMEI) 
	 */
	public String imei;

	
	/**
	 * mcc
	 */
	public int mcc;
	
	/**
	 * mnc
	 */
	public int mnc;
	
	/**
	 * 手机型号
	 */
	public String model;
	
	/**
	 * 手机操作系统版本
	 */
	public String systemVersion;
	
	/**
	 * token
	 */
	public byte[] token;
	
	/**
	 * key
	 */
	public byte[] key;
	
	/**
	 * 各种客户端功能开关标识
	 */
	public int clientFlags;

	@Override
	public final int getCmd() {
		return (8);
	}
	
	public ClientInfoRequest(byte appTypeParam) {
		this.appType = appTypeParam;
	}

	@Override
	public final byte[] encode() {
		// The push order is the wire layout: version, app type, mcc, mnc, imei, model, system
		// version, token, key, flags, and it must match the receiver's layout; version and
		// clientFlags stay 0 unless set.
		pushByte(version);
		pushByte(appType);
		pushInt(mcc);
		pushInt(mnc);
		pushString(imei);
		pushString(model);
		pushString(systemVersion);
		pushBytes(token);
		pushBytes(key);
		pushInt(clientFlags);
		return super.encode();
	}

}
