/*
 * Turns a failed sub-page request into onPageInfo with code -1 and a null list. It echoes the
 * request's dataCode, subDataCode and refresh flag so clients can tell which page failed.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class PageInfoErrorCallback implements ErrorListener {
    final LiveHomeData owner;
    final String dataCode;
    final String subDataCode;
    final boolean refresh;

    PageInfoErrorCallback(LiveHomeData liveHomeData, String str, String str2, boolean z) {
        owner = liveHomeData;
        dataCode = str;
        subDataCode = str2;
        refresh = z;
    }

    @Override // com.yy.mobile.http.ErrorListener
    public final void onErrorResponse(RequestError requestError) {
        owner.notifyClients(ISubPageClient.class, "onPageInfo", -1, null, dataCode, subDataCode, refresh);
    }
}
