/*
 * Handles the account-lookup response for a third-party login started from the login fragment. The
 * response is a JSON string whose rcode decides the outcome. On success, the username, account
 * info and token go to the auth core's third-party login, together with the type given at
 * construction. A failure code or unparseable JSON hides the fragment's progress dialog and logs;
 * a null response does nothing.
 */
package com.yy.mobile.ui.login;

import com.yy.mobile.http.ResponseListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdLoginResponseListener implements ResponseListener {
    final LoginFragment fragment;
    final ThirdType type;

    ThirdLoginResponseListener(LoginFragment fragment, ThirdType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onResponse(final Object response) {
        // The cast assumes the HTTP layer delivers the body as a String.
        final String res = (String) response;
        Logger2.info(this, "on response");
        if(res != null) {
            try {
                final JSONObject resJo = new JSONObject(res);
                final int code = resJo.getInt("rcode");
                // Only rcode 1 counts as success; other codes hide the progress dialog and are
                // logged.
                if (code == 1) {
                    final String username = resJo.getString("username");
                    // getString throws JSONException if any of the three keys is missing, which
                    // lands in the catch and hides the dialog.
                    final String accountinfo = resJo.getString("accountinfo");
                    final String account_token = resJo.getString("account_token");
                    Logger2.debug(this, "thirdlogin username =%s, accountinfo=%s",
                            new Object[] { username, accountinfo });
                    final IAuthCore authCore = CoreManager2.getAuthCore();
                    authCore.thirdPartyLogin(username, accountinfo,
                            account_token, this.type);
                } else {
                    this.fragment.progressDialog.hide();
                    Logger2.warn(this, "response from http:/thirdlogin.example/ error code:" + code);
                }
            } catch (JSONException e) {
                this.fragment.progressDialog.hide();
                Logger2.error(this, "response from http:/thirdlogin.example/ error!",
                        e, new Object[0]);
            }
        }
    }
}
