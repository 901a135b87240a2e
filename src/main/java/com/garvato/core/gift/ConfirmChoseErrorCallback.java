/*
 * Error listener paired with ConfirmChoseCallback. A failed confirm-choice request is only logged
 * with the RequestError text, and no client is notified.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ConfirmChoseErrorCallback implements ErrorListener {

    final MoneyConfirmSender helper;

    ConfirmChoseErrorCallback(MoneyConfirmSender helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(RequestError r) {
        Logger2.error(this, "onMoneyConfirm error! " + r.toString());
    }
}
