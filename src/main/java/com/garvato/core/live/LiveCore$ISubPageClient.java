/*
 * Listener contract for sub-page results: a code, a LivePage list and a string.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.LivePage;

import java.util.List;

public interface LiveCore$ISubPageClient extends ICoreClient {
    void onPageInfo(int i, List<LivePage> list, String str);
}
