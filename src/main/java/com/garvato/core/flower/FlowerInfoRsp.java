/*
 * Server reply to the flower info request: a result code, cap, growth interval, increment, owned
 * count, flwRemainSecs and an extension map. Only unmarshall does work. FlowerCoreImpl passes the
 * decoded reply to FlowerInfo.parseFlowerInfoRsp, which ignores it unless result is 0 and
 * flwIncSecs is positive.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class FlowerInfoRsp
  implements EntProtocol
{
  public static final Uint32 serviceType = FlowerServiceType.serviceType;
  public static final Uint32 subType = FlowerSubType.infoRspType;
  public Map<String, String> extendInfo = new HashMap();
  public Uint32 flwIncNum = new Uint32(0);
  public Uint32 flwIncSecs = new Uint32(0);
  public Uint32 flwNumMax = new Uint32(0);
  public Uint32 flwOwnedNums = new Uint32(0);
  public Uint32 flwRemainSecs = new Uint32(0);
  public Uint32 result = new Uint32(0);
  
  @Override
  public String toString()
  {
    return "FlowerInfoRsp[result = " + this.result + ", flwNumMax = " + this.flwNumMax + ", flwIncSecs = " + this.flwIncSecs + ", flwIncNum = " + this.flwIncNum + ", flwOwnedNums = " + this.flwOwnedNums + ", flwRemainSecs = " + this.flwRemainSecs + "]";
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
    // Fields are read in a fixed order: result, cap, interval, increment, owned, flwRemainSecs,
    // then the map. Reordering these lines would assign the wrong value to every field after the
    // change.
    this.result = localProtoReader.readUint32();
    this.flwNumMax = localProtoReader.readUint32();
    this.flwIncSecs = localProtoReader.readUint32();
    this.flwIncNum = localProtoReader.readUint32();
    this.flwOwnedNums = localProtoReader.readUint32();
    this.flwRemainSecs = localProtoReader.readUint32();
    ProtoMapReader.readMap(localProtoReader, this.extendInfo);
  }
}
