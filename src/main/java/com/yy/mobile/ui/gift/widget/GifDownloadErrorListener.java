package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

/**
 * Download error handler for GiftEffectPlayView that reports the remote URL and the request error
 * text to the view's current callback as a display failure.
 */
final class GifDownloadErrorListener implements ErrorListener {
    final String url;
    final GiftEffectPlayView view;

    GifDownloadErrorListener(GiftEffectPlayView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override // com.yy.mobile.http.ErrorListener
    public final void onErrorResponse(RequestError error) {
        this.view.callback.onDisplayFailed("onErrorResponse! url = " + this.url + ", error = " + error.toString());
    }
}
