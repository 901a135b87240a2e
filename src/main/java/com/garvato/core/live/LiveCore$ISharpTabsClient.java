/*
 * Receives LiveCore.parseSharpTabs results: the reply code, or -1, and the tab list.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.TabNavigation;

import java.util.List;

public interface LiveCore$ISharpTabsClient extends ICoreClient {
    void onSharpTabs(int i, List<TabNavigation> list);
}
