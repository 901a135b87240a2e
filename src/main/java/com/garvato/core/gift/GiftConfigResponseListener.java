package com.garvato.core.gift;

import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.http.RequestResult;

/**
 * A RequestCallback that keeps the GiftConfigParser passed to its constructor. onResponse takes no
 * action on the result.
 */
final class GiftConfigResponseListener implements RequestCallback {
    final GiftConfigParser parser;

    GiftConfigResponseListener(GiftConfigParser giftConfigParser) {
        this.parser = giftConfigParser;
    }

    @Override
    public final void onResponse(RequestResult result) {
    }
}
