package com.garvato.core.push;

import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.pushsvc.BroadcastAction;
import com.yy.pushsvc.PushMgr;
import com.bratevik.misc.PushTokenManager;
import com.bratevik.protocol.ProtoSdkFacade;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AbstractAuthClient;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.setting.ISettingCore;

/**
 * Starts the push service unless the user turned pushes off, and passes its token to
 * PushTokenManager, which sends it to the server after login and withdraws it at logout.
 */
public class PushCoreImpl extends BaseCore implements IPushCore {

	private final IAuthClient authClient = new AbstractAuthClient() {
		@Override
		public void onLogout() {
			PushTokenManager.getInstance().sendLogout();
		}
	};

	public PushCoreImpl() {
		PushTokenManager.getInstance().setDeviceId(DeviceUtils.getDeviceId(getContext()).getBytes());
		PushTokenManager.getInstance().init(ProtoSdkFacade.getInstance().getBaseInfo(), sdkHandlerManager);
		// The listener is added before the service starts in init below, so a token issued at
		// start-up reaches PushTokenManager.
		PushMgr.getInstace().addBroadcastAction(new BroadcastAction() {
			@Override
			public void onPushMsgReceived(long uid, byte[] payload) {
				// the app's push receiver shows the message itself
				Logger2.info("PushCore", "push message for " + uid);
			}

			@Override
			public void onTokenReceived(byte[] token) {
				PushTokenManager.getInstance().setToken(token);
			}
		});
		// Registering for auth events lets a logout withdraw the token.
		CoreManager2.registerClient(IAuthClient.class, authClient);
		// A push status of 0 starts the service. Any other value leaves it off, although token and
		// logout handling are still set up.
		if (CoreManager.getCore(ISettingCore.class).getPushStatus() == 0) {
			PushMgr.getInstace().init(getContext());
		}
	}
}
