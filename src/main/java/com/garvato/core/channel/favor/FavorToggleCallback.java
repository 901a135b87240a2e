/*
 * Links the cache fetch started by updateFavorChannel to applyFavorChange. The raw cached string
 * is parsed into a list that is never null, and the stored flag and channel then decide whether
 * the channel is added, updated or removed.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.cache.ResultCallback;
import com.garvato.core.channel.ChannelInfo;

/**
 * 频道的收藏和取消收藏
 */
final class FavorToggleCallback implements ResultCallback {
    final FavorChannelCache manager;
    final boolean isFavor;
    final ChannelInfo channelInfo;

    FavorToggleCallback(FavorChannelCache manager, boolean isFavor, ChannelInfo channelInfo) {
        this.manager = manager;
        this.isFavor = isFavor;
        this.channelInfo = channelInfo;
    }

    @Override
    public final void onResult(String s) {
        FavorChannelCache.applyFavorChange(manager, isFavor, channelInfo, manager.parseFavorList(s));
    }

}
