/*
 * Logs a failed love request at debug level and does nothing else, so the loved state and count
 * set by the click stay as they are.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class LoveErrorListener implements ErrorListener {
    final SharpGirlsLoveClickListener parent;

    LoveErrorListener(final SharpGirlsLoveClickListener parent){
        this.parent = parent;
    }


    @Override public final void onErrorResponse(RequestError requestError) {
        Logger2.debug(this, "devuser, loveAction onErrorResponse = " + requestError);
    }
}
