/*
 * Receives the share SDK's authorization result for ThirdPartyAuthHelper. On success it takes the
 * platform's user ID and token and reads back the third-party type stored in the auth core. It
 * then requests the matching account, with response and error listeners that hold this object so
 * they can reach the helper's loading tip. Error and cancel only log and hide that tip.
 */
package com.yy.mobile.ui.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;

final class ThirdPartyAuthListener implements PlatformActionListener {
    final ThirdPartyAuthHelper thirdPartyAuth;

    private ThirdPartyAuthListener(ThirdPartyAuthHelper thirdPartyAuth) {
        this.thirdPartyAuth = thirdPartyAuth;
    }

    /**
     * Package-level constructor used by the helper; the byte argument is ignored.
     */
    ThirdPartyAuthListener(ThirdPartyAuthHelper thirdPartyAuth, byte b) {
        this(thirdPartyAuth);
    }

    @Override
    public final void onComplete(Platform platform, int action,
                                 HashMap<String, Object> res) {
		Logger2.info(this, "LoginPopupDialogListenerImpl onComplete %s %d %s",
				new Object[] { platform, action, res });
		String userid = platform.getDb().getUserId();
		String token = platform.getDb().getToken();
        IAuthCore authCore = CoreManager2.getAuthCore();
        // The type comes from the auth core rather than from the platform, so it is whatever the
        // helper stored last.
        ThirdType thirdParty = authCore.getThirdPartyLoginType();
		Logger2.info(this, "------thirdParty login----- userid:%s,type:%s", userid,thirdParty);
		CoreManager2.getAuthCore().sendReqToGetYYAccount(userid,token,thirdParty,new ThirdPartyLoginResponseListener(this, thirdParty), new ThirdPartyLoginErrorListener(this));
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        Logger2.warn(this, "onError %s %d %s", new Object[] { platform, action, t });
        thirdPartyAuth.loadingDialog.hide();
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        Logger2.info(this, "onCancel %s %d", new Object[] { platform, action});
        thirdPartyAuth.loadingDialog.hide();
    }
}
