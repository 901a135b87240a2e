/*
 * Outgoing request for the flower state, carrying only an extension map under the flower service
 * type and the info-request subtype. marshall writes that map into a fresh Marshaller and sets the
 * result as the buffer's data. unmarshall reads nothing.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class FlowerInfoReq
  implements EntProtocol
{
  public static final Uint32 serviceType = FlowerServiceType.serviceType;
  public static final Uint32 subType = FlowerSubType.infoReqType;
  public Map<String, String> extendInfo = new HashMap();
  
  @Override
  public String toString()
  {
    return "FlowerInfoReq[extendInfo = " + this.extendInfo + "]";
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
    ProtoListUtils.writeMap(localMarshaller, this.extendInfo);
    paramProtoBuffer.setData(localMarshaller.toData());
  }
  
  @Override
  public final void unmarshall(ProtoBuffer paramProtoBuffer) {}
}
