/*
 * One flower-giving event inside a broadcast: count, sender and receiver ids, their names and an
 * extension map. It implements the Marshaller/ProtoReader form of the interface, so
 * FlowerBroadcastMsg can write and read it as a list element. FlowerCoreImpl turns each event into
 * a channel message.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class FlowerBroadcastEvent
  implements Marshallable2
{
  public Map<String, String> extendInfo = new HashMap();
  public Uint32 fromId = new Uint32(0);
  public String fromName = "";
  public Uint32 num = new Uint32(0);
  public Uint32 toId = new Uint32(0);
  public String toName = "";
  
  @Override
  public String toString()
  {
    return " SSendFlwBcEvent {  fromId = " + this.fromId + " toId = " + this.toId + " fromName = " + this.fromName + " toName= " + this.toName + " num = " + this.num + " extendInfo = " + this.extendInfo + " extendInfo = " + this.extendInfo + " }";
  }
  
  @Override
  public void marshall(Marshaller paramMarshaller)
  {
    // Wire order is num, fromId, toId, fromName, toName, then the map. unmarshall reads in the
    // same order, so a field change must be made in both methods.
    paramMarshaller.writeUint32(this.num);
    paramMarshaller.writeUint32(this.fromId);
    paramMarshaller.writeUint32(this.toId);
    paramMarshaller.writeString(this.fromName);
    paramMarshaller.writeString(this.toName);
    ProtoListUtils.writeMap(paramMarshaller, this.extendInfo);
  }
  
  @Override
  public void unmarshall(ProtoReader paramProtoReader)
  {
    this.num = paramProtoReader.readUint32();
    this.fromId = paramProtoReader.readUint32();
    this.toId = paramProtoReader.readUint32();
    this.fromName = paramProtoReader.readString();
    this.toName = paramProtoReader.readString();
    // Entries go into the existing extendInfo map; the field itself is not reassigned.
    ProtoMapReader.readMap(paramProtoReader, this.extendInfo);
  }
}
