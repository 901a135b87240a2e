package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

/**
 * Download success handler for GiftEffectPlayView that plays the downloaded file and turns any
 * exception from decoding or playing into onDisplayFailed on the view's current callback.
 */
final class GifDownloadSuccessListener implements ResponseListener {
    final String url;
    final GiftEffectPlayView view;

    GifDownloadSuccessListener(GiftEffectPlayView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override // com.yy.mobile.http.ResponseListener
    public final void onResponse(Object response) {
        try {
            // url holds the local cache path, because playGifFromNetwork passes outFile here
            // rather than the remote address.
            this.view.playGif(this.url);
        } catch (Exception e) {
            String msg = "download file " + this.url + " but play fialed!!";
            Logger2.i(this, "huiping, " + msg);
            this.view.callback.onDisplayFailed(msg);
        }
    }
}
