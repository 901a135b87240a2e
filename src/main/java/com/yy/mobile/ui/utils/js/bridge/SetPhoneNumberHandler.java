/*
 * Only logs the phone number data sent by the page; nothing is stored and the callback is never
 * answered.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

final class SetPhoneNumberHandler implements ApiHandler {

    final ApiChannel channel;

    SetPhoneNumberHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            // String concatenation turns null data into "null", so a null here does not throw.
            Logger2.info(this, "web set phone number:" + data);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
