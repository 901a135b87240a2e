package com.garvato.core.gift;

import com.yy.mobile.http.ResponseListener2;

/**
 * Binds a parser to a string captured when the request was made.
 */
final class GiftConfigResponseCallback implements ResponseListener2 {
    final GiftConfigParser parser;
    final String data;

    GiftConfigResponseCallback(GiftConfigParser parser, String str) {
        this.parser = parser;
        this.data = str;
    }

    // The response itself is ignored; the parser works on the data captured at creation.
    @Override
    public final void onResponse(Object obj) {
        // The response object is ignored, so the parser only ever sees the captured string.
        this.parser.parseConfig(this.data);
    }
}
