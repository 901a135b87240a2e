/*
 * Core component for the flower feature: it keeps one FlowerInfo with the user's flower state,
 * sends info and send requests, and handles replies and broadcasts. The constructor registers this
 * object for client callbacks and registers the five flower message classes with ProtosMapper, so
 * incoming messages reach onReceive as those types. onReceive routes first on major type and then
 * on minor type. Replies update flowerInfo and notify IFlowerClient listeners. The user's own
 * successful send and other users' broadcast events both end in becomeChinneMessage, which appends
 * a flower channel message.
 */
package com.garvato.core.flower;

import android.text.TextUtils;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

public class FlowerCoreImpl
  extends BaseCore
  implements IFlowerCore, IEntClient
{
  /**
   * Assigned only in the constructor and then changed in place, so listeners and
   * getCurrentFlowerInfo all see the same instance.
   */
  private FlowerInfo flowerInfo;
  
  public FlowerCoreImpl()
  {
    CoreManager2.registerClientInterfaces(this);
    // onReceive casts by minor type, so each reply and broadcast class it handles has to be
    // registered here.
    ProtosMapper.register(new Class[] { FlowerInfoReq.class, FlowerInfoRsp.class, FlowerSendReq.class, FlowerSendRsp.class, FlowerBroadcastMsg.class });
    this.flowerInfo = new FlowerInfo();
  }
  
  @Override
  public void clear()
  {
    // Only the owned count and the timers are reset; the cap, increment and interval from the last
    // info reply stay.
    this.flowerInfo.reset();
  }
  
  @Override
  public FlowerInfo getCurrentFlowerInfo()
  {
    return this.flowerInfo;
  }
  
  @Override
  public void onError(EntProtocol paramEntProtocol, EntError paramEntError) {}
  
  @Override
  public void onReceive(EntProtocol paramEntProtocol)
  {
    Logger2.info("jdoe", "getMaxType = " + paramEntProtocol.getMaxType());
    // Messages of other services are ignored. The request subtypes of this service fall through
    // every branch as well.
    if (paramEntProtocol.getMaxType().equals(FlowerServiceType.serviceType))
    {
      Uint32 localUint32 = paramEntProtocol.getMinType();
      Logger2.info("jdoe", "minType = " + localUint32);
      if (localUint32.equals(FlowerSubType.infoRspType))
      {
        // This cast relies on the minor type matching the registered class; the broadcast branch
        // checks with instanceof instead.
        FlowerInfoRsp localFlowerInfoRsp = (FlowerInfoRsp)paramEntProtocol;
        this.flowerInfo.parseFlowerInfoRsp(localFlowerInfoRsp);
        notifyClients(IFlowerClient.class, "onGetFlowerInfo", new Object[] { this.flowerInfo });
        Logger2.info("asmith", "rsp = " + localFlowerInfoRsp);
      }
      else if (localUint32.equals(FlowerSubType.sendRspType))
      {
        FlowerSendRsp localFlowerSendRsp = (FlowerSendRsp)paramEntProtocol;
        this.flowerInfo.parseFlowerSendRsp(localFlowerSendRsp);
        // The result code is passed as an int. The channel message below is appended only when
        // result is 0 and sendedNum is non-zero.
        notifyClients(IFlowerClient.class, "onFlowerSendResult", new Object[] { Integer.valueOf(localFlowerSendRsp.result.intValue()), this.flowerInfo });
        becomeChinneMessage(null, localFlowerSendRsp.result.intValue(), localFlowerSendRsp.sendedNum.intValue());
        Logger2.info("asmith", "rsp = " + localFlowerSendRsp);
      }
      else if (localUint32.equals(FlowerSubType.broadcastType))
      {
        onFlwBroadCastMsgReceive(paramEntProtocol);
      }
    }
  }
  
  @Override
  public void onSvcConnectChange(IEntClient.SvcConnectState paramSvcConnectState) {}
  
  @Override
  public void requestFlowerInfo()
  {
    FlowerInfoReq localFlowerInfoReq = new FlowerInfoReq();
    sendEntRequest(localFlowerInfoReq);
    Logger2.info("jdoe", "requestFlowerInfo req = " + localFlowerInfoReq);
  }
  
  @Override
  public boolean sendFlower(long paramLong, int paramInt)
  {
    // Worked case: with 3 owned, a request for 2 passes and leaves 1 locally. A request for 4
    // returns false and sends nothing.
    int i = this.flowerInfo.getFlowerOwnedNums();
    if (paramInt > i)
    {
      Logger2.info("jdoe", "number > ownedNums, send flower failed");
      return false;
    }
    // The local count drops before the server answers. A successful send reply later overwrites it
    // with the server's owned count.
    this.flowerInfo.setFlowerOwnedNums(i - paramInt);
    FlowerSendReq localFlowerSendReq = new FlowerSendReq();
    localFlowerSendReq.toUid = new Uint32(paramLong);
    localFlowerSendReq.sendNum = new Uint32(paramInt);
    // The receiver nickname comes from the current top mic entry. The key is put in every case,
    // with an empty value when the core, the top mic info or the name is missing.
    if ((CoreManager.getCore(ChannelMicCore.class) != null) && (CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo() != null))
    {
      String localToNickName = "";
      if (!TextUtils.isEmpty(CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName())) {
        localToNickName = CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName();
      }
      localFlowerSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME", localToNickName);
    }
    else
    {
      localFlowerSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME", "");
    }
    // The sender nickname follows the same rule and is taken from the cached login user info.
    if (CoreManager2.getUserCore().getCacheLoginUserInfo() != null)
    {
      String localFromNickName = "";
      if (!TextUtils.isEmpty(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName)) {
        localFromNickName = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
      }
      localFlowerSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME", localFromNickName);
    }
    else
    {
      localFlowerSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME", "");
    }
    sendEntRequest(localFlowerSendReq);
    Logger2.info("asmith", "sendFlower req = " + localFlowerSendReq);
    return true;
  }
  
  private void onFlwBroadCastMsgReceive(EntProtocol paramEntProtocol)
  {
    if (paramEntProtocol instanceof FlowerBroadcastMsg)
    {
      FlowerBroadcastMsg localFlowerBroadcastMsg = (FlowerBroadcastMsg)paramEntProtocol;
      if ((localFlowerBroadcastMsg.events != null) && (localFlowerBroadcastMsg.events.size() > 0))
      {
        Logger2.info("asmith", "onFlwBroadCastMsgReceive = " + localFlowerBroadcastMsg.toString() + " sSendFlwBcEvents.size = " + localFlowerBroadcastMsg.events.size());
        // The bound i <= 20 handles at most 21 events, indices 0 through 20; any later events are
        // dropped.
        for (int i = 0; (i < localFlowerBroadcastMsg.events.size()) && (i <= 20); i++)
        {
          FlowerBroadcastEvent localFlowerBroadcastEvent = localFlowerBroadcastMsg.events.get(i);
          // events sent by the logged-in user are skipped here
          if ((CoreManager2.getUserCore().getCacheLoginUserInfo() == null) || (CoreManager2.getUserCore().getCacheLoginUserInfo().userId != localFlowerBroadcastEvent.fromId.intValue())) {
            becomeChinneMessage(localFlowerBroadcastEvent, 0, 0);
          }
        }
      }
    }
  }
  
  // Either the user's own successful send (no event) or a broadcast event becomes a channel message with one flag per flower
  private synchronized void becomeChinneMessage(FlowerBroadcastEvent paramFlowerBroadcastEvent, int paramResult, int paramSendedNum)
  {
    // The method is synchronized on this core, so two calls never interleave. i counts flags for
    // whichever branch runs.
    int i = 0;
    FlowerChannelMessage localFlowerChannelMessage = new FlowerChannelMessage();
    // Own-send branch: success, a non-zero sent count and no event. A failed result matches
    // neither branch, and so does a zero count with no event, so neither appends anything.
    if ((paramResult == 0) && (paramSendedNum != 0) && (paramFlowerBroadcastEvent == null))
    {
      if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null)
      {
        Logger2.error(this, "cache login user info is NULL, own flower send not shown");
        return;
      }
      // The sender's user id goes in type and the nickname in text. senderName receives only the
      // flag tokens, which toSpannable turns into images.
      localFlowerChannelMessage.type = (int)CoreManager2.getUserCore().getCacheLoginUserInfo().userId;
      localFlowerChannelMessage.text = TextUtils.isEmpty(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
      // Flags are capped at flowerNumMax. For example, sending 5 with a cap of 3 yields three
      // tokens back to back.
      int localSendedCount = Math.min(paramSendedNum, this.flowerInfo.getFlowerNumMax());
      for (; i < localSendedCount; i++)
      {
        if (TextUtils.isEmpty(localFlowerChannelMessage.senderName)) {
          localFlowerChannelMessage.senderName = "REPLACE_IMGE_FLAG";
        } else {
          localFlowerChannelMessage.senderName = localFlowerChannelMessage.senderName + "REPLACE_IMGE_FLAG";
        }
      }
      CoreManager2.getChannelCore().appendChannelMessage(localFlowerChannelMessage);
    }
    else if ((paramResult == 0) && (paramSendedNum == 0) && (paramFlowerBroadcastEvent != null))
    {
      localFlowerChannelMessage.type = paramFlowerBroadcastEvent.fromId.intValue();
      localFlowerChannelMessage.text = paramFlowerBroadcastEvent.fromName;
      // Negative or zero event counts give no flags but still append a message.
      int localEventCount = Math.min(paramFlowerBroadcastEvent.num.intValue(), this.flowerInfo.getFlowerNumMax());
      for (; i < localEventCount; i++)
      {
        if (TextUtils.isEmpty(localFlowerChannelMessage.senderName)) {
          localFlowerChannelMessage.senderName = "REPLACE_IMGE_FLAG";
        } else {
          localFlowerChannelMessage.senderName = localFlowerChannelMessage.senderName + "REPLACE_IMGE_FLAG";
        }
      }
      CoreManager2.getChannelCore().appendChannelMessage(localFlowerChannelMessage);
    }
  }
}
