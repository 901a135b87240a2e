package com.garvato.core.media;

import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;

class MediaCoreImpl$2 extends AbstractChannelClient
{
  final MediaCoreImpl this$0;

  MediaCoreImpl$2(MediaCoreImpl mediaCore)
  {
    this.this$0 = mediaCore;
  }

  @Override
  public void onChannelChanged(ChannelInfo channelInfo)
  {
    this.this$0.destroy();
  }
}
