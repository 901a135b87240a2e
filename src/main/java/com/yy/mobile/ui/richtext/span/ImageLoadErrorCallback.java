/*
 * Handles a failed image download by only logging the error, so the tag keeps the loading span it
 * had at 0% or at its last progress value.
 */
package com.yy.mobile.ui.richtext.span;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ImageLoadErrorCallback implements ErrorListener {
    final ImageTagRenderer outer;

    ImageLoadErrorCallback(ImageTagRenderer outer){
        this.outer = outer;
    }

    @Override
    public void onErrorResponse(RequestError err) {
        Logger2.info("spandev", "error = " + err);
    }
}
