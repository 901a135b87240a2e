/*
 * Logs the server's reply to a love request at error level and changes nothing else.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class LoveResponseListener implements ResponseListener {
    final SharpGirlsLoveClickListener parent;

    LoveResponseListener(final SharpGirlsLoveClickListener parent){
        this.parent = parent;
    }


    @Override 
    public final void onResponse(Object response) {
        String resp;

        // The cast requires the response to be a String or null; any other type throws
        // ClassCastException.
        resp = (String) response;
        Logger2.error(this, "devuser, loveAction onResponse = " + resp);
    }
}
