/*
 * Forwards channel events to the owning ChannelVideoFragment, using its tvChannelId, channelCore,
 * channelModeChange and getChannelMode directly. Channel-info and mode updates act only while the
 * core reports In_Channel. They reapply the fragment's mode layout and, if the top-mic name is
 * still empty, ask ChannelMicCore to query the top mic for the channel's topSid and subSid.
 */
package com.yy.mobile.ui.channel;

import android.text.TextUtils;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.micinfo.ChannelMicCore;

import java.util.List;

class ChannelVideoFragment$MyChannelClient extends AbstractChannelClient {
  final ChannelVideoFragment fragment;

  ChannelVideoFragment$MyChannelClient(ChannelVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void updateChannelInfo(ChannelInfo channelInfo) {
    // The label is set before the state check, so it updates even when not in a channel.
    this.fragment.tvChannelId.setText(this.fragment.getResources().getString(2131034431, Long.valueOf(channelInfo.topASid)));
    if (this.fragment.channelCore.getChannelState() == ChannelState.In_Channel) {
      this.fragment.channelModeChange();
      // Free_Mode needs no top mic, and a non-empty name means it is already known, so either case
      // skips the query.
      if ((this.fragment.getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) && (TextUtils.isEmpty(CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName())))
      {
        CoreManager.getCore(ChannelMicCore.class).queryTopMicInfo(channelInfo.topSid, channelInfo.subSid, 2147483647);
      }
    }
  }

  @Override
  public void onChannelChanged(ChannelInfo channelInfo)
  {
    // The fragment calls this with null, which works only because the argument is never read; the
    // fresh info arrives through updateChannelInfo.
    if (this.fragment.channelCore.getChannelState() == ChannelState.In_Channel)
      this.fragment.channelCore.requestChannelInfo();
  }

  @Override
  public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error)
  {
    // Error code 3001 is handled like success, and a null channelInfo skips both steps.
    if ((error == null) || (error.errorCode == 3001))
      if (channelInfo != null) {
        this.fragment.tvChannelId.setText(this.fragment.getResources().getString(2131034431, Long.valueOf(channelInfo.topASid)));
        CoreManager.getCore(ChannelMicCore.class).queryTopMicInfo(channelInfo.topSid, channelInfo.subSid, 2147483647);
      }
  }

  @Override
  public void updateChannelMicQueue(List<Integer> queue)
  {
  }

  @Override
  public void updateChannelMode(ChannelInfo channelInfo) {
    if (this.fragment.channelCore.getChannelState() == ChannelState.In_Channel) {
      this.fragment.channelModeChange();
      // Unlike updateChannelInfo, only MicQueue_Mode triggers the query here.
      if ((this.fragment.getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) && (TextUtils.isEmpty(CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName())))
        CoreManager.getCore(ChannelMicCore.class).queryTopMicInfo(channelInfo.topSid, channelInfo.subSid, 2147483647);
    }
  }
}
