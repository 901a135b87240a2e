/*
 * Activity base that gives each channel callback declared here an empty body, so subclasses
 * override only the channel events they need, and a subclass that calls super gets no side effect
 * from this class.
 */
package com.yy.mobile.ui.channel;

import android.util.SparseIntArray;

import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is concrete rather than abstract, so it can also be used as is, as a channel client
 * that reacts to nothing.
 */
public class BaseChannelActivity extends BaseActivity implements IChannelClient
{
  @Override
  public void updateChannelInfo(ChannelInfo info)
  {
  }

  @Override
  public void updateChannelMode(ChannelInfo info)
  {
  }

  @Override
  public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages)
  {
  }

  @Override
  public void updateChannelMicQueue(List<Integer> micQueue)
  {
  }

  @Override
  public void updateChannelOnlineCount(int count, SparseIntArray counts)
  {
  }

  /**
   * A channel switch is ignored here; any subclass that tracks the current channel has to override
   * this method.
   */
  @Override
  public void onChannelChanged(ChannelInfo info)
  {
  }

  @Override
  public void onRequestJoinChannel(ChannelInfo info, CoreError error)
  {
  }

  @Override
  public void onRequestChannelInfoList(List<ChannelInfo> infos, CoreError error)
  {
  }

  @Override
  public void onRequestChannelInfoGroup(List<Long> sids, HashMap<Long, ChannelInfo> infos)
  {
  }

  @Override
  public void onMultiKickNotify(String message)
  {
  }

  @Override
  public void onKickMulti(UserDataRes res)
  {
  }

  @Override
  public void onChatSendMessageFeedbackTips(int type)
  {
  }

  @Override
  public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> statuses)
  {
  }

  @Override
  public void onChannelKickoff(RoomInfoRes res)
  {
  }

  @Override
  public void onQueryMyChannel(int result, List<AccessEntry> channels, boolean finished)
  {
  }
}
