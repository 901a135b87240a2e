/*
 * Passes the menu reply body, cast to String, to LiveCore.parseMenu along with the core this
 * callback was built for.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

final class MenuSuccessCallback implements ResponseListener {
    final LiveCore liveCore;

    MenuSuccessCallback(LiveCore liveCore) {
        this.liveCore = liveCore;
    }

    @Override // com.yy.mobile.http.ResponseListener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        LiveCore.parseMenu(liveCore, str);
    }
}
