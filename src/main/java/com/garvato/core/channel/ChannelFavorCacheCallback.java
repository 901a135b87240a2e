/*
 * Handles a cached favorite-channel value. The string is parsed into entries, and when any are
 * found the owner notifies its favor clients; otherwise the owner falls back to asking the SDK.
 */
package com.garvato.core.channel;

import com.yy.mobile.cache.ResultCallback;
import com.garvato.core.channel.favor.FavorChannelCache;
import com.garvato.core.profile.AccessEntry;

import java.util.List;

final class ChannelFavorCacheCallback implements ResultCallback {
  final ChannelCoreImpl owner;

  ChannelFavorCacheCallback(ChannelCoreImpl owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(String cacheValue) {
    List<AccessEntry> favorList = FavorChannelCache.getInstance().parseFavorList(cacheValue);
    // A null result and an empty result both take the SDK path, so an empty cache never suppresses
    // the request.
    if ((favorList != null) && (!favorList.isEmpty())) {
      this.owner.notifyChannelFavorClient(favorList);
    } else {
      this.owner.requestFavorChannelListFromSDK();
    }
  }
}
