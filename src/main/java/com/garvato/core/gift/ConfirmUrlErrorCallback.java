/*
 * Error listener for the money-confirm query. It logs the RequestError text and nothing else, so
 * clients receive no onMoneyMinConfirm call.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ConfirmUrlErrorCallback implements ErrorListener {

    final MoneyConfirmSender helper;

    ConfirmUrlErrorCallback(MoneyConfirmSender helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(RequestError r) {
        Logger2.error(this, "onMoneyConfirm error! " + r.toString());
    }
}
