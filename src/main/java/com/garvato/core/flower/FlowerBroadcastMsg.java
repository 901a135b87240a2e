/*
 * Server broadcast for the flower service, carrying a list of FlowerBroadcastEvent items and an
 * extension map. FlowerCoreImpl.onReceive matches its type pair, the flower service type and the
 * broadcast subtype, and then hands the message to its broadcast handler. That handler walks the
 * events.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FlowerBroadcastMsg
  implements EntProtocol
{
  /**
   * These are static, so every instance reports the same type pair through getMaxType and
   * getMinType.
   */
  public static final Uint32 serviceType = FlowerServiceType.serviceType;
  public static final Uint32 subType = FlowerSubType.broadcastType;
  public Map<String, String> extendInfo = new HashMap();
  public LinkedList<FlowerBroadcastEvent> events = new LinkedList();
  
  @Override
  public String toString()
  {
    return " PSendFlwBroadCastMsg {  sSendFlwBcEvents = " + this.events + " extendInfoMsg = " + this.extendInfo + " }";
  }
  
  @Override
  public final Uint32 getMaxType()
  {
    return serviceType;
  }
  
  @Override
  public final Uint32 getMinType()
  {
    return subType;
  }
  
  @Override
  public final void marshall(ProtoBuffer paramProtoBuffer)
  {
    Marshaller localMarshaller = new Marshaller();
    ProtoListUtils.writeList(localMarshaller, this.events);
    ProtoListUtils.writeMap(localMarshaller, this.extendInfo);
    paramProtoBuffer.setData(localMarshaller.toData());
  }
  
  @Override
  public final void unmarshall(ProtoBuffer paramProtoBuffer)
  {
    ProtoReader localProtoReader = new ProtoReader(paramProtoBuffer.getData());
    // Events come before the map, as marshall writes them. readList is given the element class so
    // it can build each FlowerBroadcastEvent.
    ProtoMapReader.readList(localProtoReader, this.events, FlowerBroadcastEvent.class);
    ProtoMapReader.readMap(localProtoReader, this.extendInfo);
  }
}
