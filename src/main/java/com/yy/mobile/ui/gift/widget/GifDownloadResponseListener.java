package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.http.RequestResult;

/**
 * Completion callback passed with each GiftEffectPlayView download; onComplete ignores its result,
 * so only the success and error listeners react.
 */
final class GifDownloadResponseListener implements RequestCallback {
    final GiftEffectPlayView view;

    GifDownloadResponseListener(GiftEffectPlayView view) {
        this.view = view;
    }

    @Override // com.yy.mobile.http.RequestCallback
    public final void onComplete(RequestResult result) {
    }
}
