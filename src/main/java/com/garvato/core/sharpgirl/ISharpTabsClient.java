/*
 * Receives tab navigation with a result code: -1 for an empty response, 0 when the request fails,
 * and otherwise the code parsed from the response.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.TabNavigation;

import java.util.List;

public interface ISharpTabsClient extends ICoreClient {
    void onSharpTabs(int code, List<TabNavigation>list);

    void onSharpInfos(Object o);
}
