/*
 * Error handler for the third-party account request. It logs the error, hides the helper's loading
 * tip and shows a long retry toast on the helper's activity, all reached through the auth
 * listener.
 */
package com.yy.mobile.ui.login;

import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ThirdPartyLoginErrorListener implements ErrorListener {
    final ThirdPartyAuthListener listener;

    ThirdPartyLoginErrorListener(ThirdPartyAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.warn(this, "on error =" + error);
        this.listener.thirdPartyAuth.loadingDialog.hide();
        // The message text comes from a string resource on that activity.
        final String errorMsg = this.listener.thirdPartyAuth.activity.getString(R.string.request_error_retry);
        Toast.makeText(this.listener.thirdPartyAuth.activity, errorMsg,
                Toast.LENGTH_LONG).show();
    }
}
