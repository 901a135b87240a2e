/*
 * Success handler for the account request started by ThirdPartyAuthListener. It first hides the
 * helper's loading tip, then parses the JSON body. Only when rcode is 1 does it pass the username,
 * account info and token, with the type given at construction, to the auth core's third-party
 * login. Other codes are dropped without a log, and parse errors are logged.
 */
package com.yy.mobile.ui.login;

import com.yy.mobile.http.ResponseListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPartyLoginResponseListener implements ResponseListener {
    final ThirdPartyAuthListener listener;
    final ThirdType type;

    ThirdPartyLoginResponseListener(ThirdPartyAuthListener listener, ThirdType type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void onResponse(final Object response) {
        final String res = (String) response;
        Logger2.info(this, "on response");
        // The tip is hidden before the null check, so a null or unparseable response still clears
        // it.
        this.listener.thirdPartyAuth.loadingDialog.hide();
        if (res != null) {
            try {
                final JSONObject resJo = new JSONObject(res);
                final int code = resJo.getInt("rcode");
                if (code == 1) {
                    final String username = resJo.getString("username");
                    final String accountinfo = resJo.getString("accountinfo");
                    final String account_token = resJo.getString("account_token");
                    Logger2.info(this, "thirdlogin username =%s, accountinfo=%s", username, accountinfo);
                    final IAuthCore authCore = CoreManager2.getAuthCore();
                    // The type given at construction is passed on; it is not re-read from the
                    // core.
                    authCore.thirdPartyLogin(username, accountinfo, account_token, this.type);
                }
            } catch (final JSONException e) {
                Logger2.error(this, "response from http:/thirdlogin.example/ error!",e, new Object[0]);
            }
        }
    }
}
