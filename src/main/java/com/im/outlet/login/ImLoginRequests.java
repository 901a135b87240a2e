package com.im.outlet.login;

import com.im.outlet.ImFacade;
import com.im.outlet.ImModule;
import com.im.proto.out.LoginRequest;
import com.im.proto.out.PingRequest;

/**
 * IM登录及退出请求，经信令模块发出
 * 
 */
public final class ImLoginRequests {

	/**
	 * 登录, the state changes come back as 30001
	 */
	public static void login(int uid, String account, byte[] password, byte loginMode, byte[] cookie, byte[] ticket) {
		// network changes are acted on only while logged in
		ImModule.login();
		// ImModule.login() runs before the request is sent, so the logged-in state is already set
		// when 30001 comes back.
		ImFacade.getInstance().getImHandler().sendRequest(new LoginRequest(uid, account, password, loginMode, cookie, ticket));
	}

	/**
	 * 退出登录
	 */
	public static void logout() {
		// From here on, network changes are no longer acted on, even before the server answers.
		ImModule.logout();
		// command 2 of the signal module, with no body
		ImFacade.getInstance().getImHandler().sendRequest(new PingRequest());
	}
}
