/*
 * Declares one callback for a live sub-page, which receives the menu id, page data, title, info
 * text and a has-more flag.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.LivePage;

/**********************************************************************
 * ClassName: ISubPageClient <br>
 * Description:  直播间子页接口
 *
 */
public interface ISubPageClient extends ICoreClient {

    void onPageInfo(int menuId, LivePage result, String title, String info, boolean hasMore);
}
