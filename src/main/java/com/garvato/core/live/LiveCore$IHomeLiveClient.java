package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ColorTextInfo;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.List;

/**
 * Callbacks from LiveCore. The int is the response "code", or -1 when the body was empty or
 * unparsable.
 */
public interface LiveCore$IHomeLiveClient extends ICoreClient {
    void onBannerInfo(int i, List<BannerInfo> list);

    void onHomePageLive(int i, List<ChannelModule> list);

    void onHyperInfo(int i, List<ColorTextInfo> list);

    void onMenuInfos(int i, List<LiveTabInfo> list);
}
