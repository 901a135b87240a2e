package com.garvato.core.gift;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

/**
 * An ErrorListener that keeps the GiftConfigParser it is given. A failed request is only logged at
 * info level with the error's text, and the parser is not called.
 */
final class GiftConfigErrorListener implements ErrorListener {
    final GiftConfigParser parser;

    GiftConfigErrorListener(GiftConfigParser giftConfigParser) {
        this.parser = giftConfigParser;
    }

    @Override
    public final void onErrorResponse(RequestError requestError) {
        Logger2.i(this, "zhangsan, onErrorResponse: " + requestError.toString());
    }
}
