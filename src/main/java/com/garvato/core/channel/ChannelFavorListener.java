/*
 * Receives the favorite list from the favor cache layer and forwards it unchanged to the channel
 * core held by the given ChannelEventHandler, the same notification a cache hit produces.
 */
package com.garvato.core.channel;

import com.garvato.core.channel.favor.FavorListListener;
import com.garvato.core.profile.AccessEntry;

import java.util.List;

final class ChannelFavorListener implements FavorListListener {
  final ChannelEventHandler outer;

  ChannelFavorListener(ChannelEventHandler outerCallback) {
    this.outer = outerCallback;
  }

  @Override
  public final void onResult(List<AccessEntry> favorList) {
    this.outer.channelCore.notifyChannelFavorClient(favorList);
  }
}
