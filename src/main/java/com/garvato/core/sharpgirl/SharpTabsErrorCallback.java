/*
 * When the request fails, reports code 0 and defaultTabs to ISharpTabsClient listeners, so they
 * still get tabs. A response without a code field also yields 0.
 */
package com.garvato.core.sharpgirl;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class SharpTabsErrorCallback implements ErrorListener {
    final PhotoCore photoCore;

    @Override
    public final void onError(RequestError error) {
        photoCore.notifyClients(ISharpTabsClient.class, "onSharpTabs", 0, PhotoCore.defaultTabs());
    }

    SharpTabsErrorCallback(PhotoCore photocore) {
        super();
        photoCore = photocore;
    }
}
