/*
 * Outgoing request to give flowers: count, receiver uid and an extension map that
 * FlowerCoreImpl.sendFlower fills with both nicknames. marshall writes sendNum, then toUid, then
 * the map. unmarshall reads nothing.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class FlowerSendReq
  implements EntProtocol
{
  public static final Uint32 serviceType = FlowerServiceType.serviceType;
  public static final Uint32 subType = FlowerSubType.sendReqType;
  public Map<String, String> extendInfo = new HashMap();
  public Uint32 sendNum = new Uint32(0);
  public Uint32 toUid = new Uint32(0);
  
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
    // The count goes on the wire before the uid; swapping these writes would swap the two values
    // for the receiver.
    localMarshaller.writeUint32(this.sendNum);
    localMarshaller.writeUint32(this.toUid);
    ProtoListUtils.writeMap(localMarshaller, this.extendInfo);
    paramProtoBuffer.setData(localMarshaller.toData());
  }
  
  @Override
  public final void unmarshall(ProtoBuffer paramProtoBuffer) {}
}
