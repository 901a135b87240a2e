package com.im.proto.out;

/**
 * 登录请求
 * 
 */
public final class LoginRequest extends BaseRequest {

	/**
	 * 应用ID
	 */
	int appId;

	/**
	 * 登录帐号
	 */
	String account;

	/**
	 * 登录认证信息
	 */
	byte[] ticket;

	/**
	 * 接入终端的类型
	 */
	byte platform;

	/**
	 * 预留的扩展参数数据
	 */
	byte[] extra;

	/**
	 * 随登录一起发送的附加数据
	 */
	byte[] payload;

	/**
	 * 登陆的其它配置标识位
	 */
	int flags;

	/**
	 * 根据参数设置，产生一个登录的请求包
	 * 
	 * @param appIdValue
	 *            应用ID
	 * @param accountValue
	 *            登录帐号
	 * @param ticketValue
	 *            登录认证信息
	 * @param platformValue
	 *            接入终端类型
	 * @param extraValue
	 *            扩展参数数据
	 * @param payloadValue
	 *            附加数据
	 */
	public LoginRequest(
			int appIdValue, String accountValue, byte[] ticketValue, byte platformValue, byte[] extraValue, byte[] payloadValue) {
		this.appId = appIdValue;
		this.account = accountValue;
		this.ticket = ticketValue;
		this.platform = platformValue;
		this.extra = extraValue;
		this.payload = payloadValue;
		// Flags are always 0 here because no constructor argument sets them.
		flags = 0;
	}

	@Override
	public final int getCmd() {
		return 1;
	}

	@Override
	public final byte[] encode() {

		// Field order is the wire layout, so any reorder or insert breaks the peer's decode.
		pushInt(appId);
		pushString(account);
		pushBytes(ticket);
		pushByte(platform);
		pushBytes(extra);
		pushBytes(payload);
		pushInt(flags);

		// Fields are pushed before the parent call so that encode sees the filled body.
		return super.encode();
	}
}
