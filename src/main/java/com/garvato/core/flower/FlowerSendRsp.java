/*
 * Server reply to a flower send: a result code, sendedNum, owned count, flwRemainSecs, receiver
 * uid and an extension map. Only unmarshall does work. FlowerCoreImpl uses result and sendedNum
 * for the listener callback and the channel message. When result is 0,
 * FlowerInfo.parseFlowerSendRsp takes the owned count and flwRemainSecs.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class FlowerSendRsp
  implements EntProtocol
{
  public static final Uint32 serviceType = FlowerServiceType.serviceType;
  public static final Uint32 subType = FlowerSubType.sendRspType;
  public Map<String, String> extendInfo = new HashMap();
  public Uint32 flwOwnedNums = new Uint32(0);
  public Uint32 flwRemainSecs = new Uint32(0);
  public Uint32 result = new Uint32(0);
  public Uint32 sendedNum = new Uint32(0);
  public Uint32 toUid = new Uint32(0);
  
  @Override
  public String toString()
  {
    return "FlowerSendRsp[result = " + this.result + ", sendedNum = " + this.sendedNum + ", flwOwnedNums = " + this.flwOwnedNums + ", flwRemainSecs = " + this.flwRemainSecs + ", toUid = " + this.toUid + "]";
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
  public final void marshall(ProtoBuffer paramProtoBuffer) {}
  
  @Override
  public final void unmarshall(ProtoBuffer paramProtoBuffer)
  {
    ProtoReader localProtoReader = new ProtoReader(paramProtoBuffer.getData());
    // Fields are read in a fixed order: result, sendedNum, owned, flwRemainSecs, toUid, then the
    // map.
    this.result = localProtoReader.readUint32();
    this.sendedNum = localProtoReader.readUint32();
    this.flwOwnedNums = localProtoReader.readUint32();
    this.flwRemainSecs = localProtoReader.readUint32();
    this.toUid = localProtoReader.readUint32();
    ProtoMapReader.readMap(localProtoReader, this.extendInfo);
  }
}
