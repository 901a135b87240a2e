package com.im.outlet.login;

import com.im.outlet.ImFacade;
import com.im.proto.out.SeqRequest;

/**
 * 通知IM SDK网络变化
 * 
 */
public final class LoginController {

	/**
	 * @param networkType 0 wifi, 1 mobile, 2 no usable network
	 */
	public static void onNetworkChanged(int networkType) {
		// command 3 of the signal module, whose body is the one int
		ImFacade.getInstance().getImHandler().sendRequest(new SeqRequest(networkType));
	}
}
