package com.yy.mobile.ui.login;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

/** 
 * The handler which is triggered on an error of network request. 
 * @see com.yy.mobile.http.ErrorListener
 * */
final class ErrorCallback implements ErrorListener {
    final LoginFragment fragment;

    ErrorCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(RequestError error) {
        Logger2.i(this, "on error =" + error);
        // The progress tip is dismissed whatever the error.
        fragment.progressDialog.dismiss();
        fragment.getString(2131034542);
    }
}
