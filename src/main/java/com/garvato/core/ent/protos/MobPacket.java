/*
 * Packs a header and an opaque byte body into one protocol buffer. marshall writes the header and
 * then the body into a fresh Marshaller and sets the result as the buffer's data. unmarshall reads
 * them back in that same order, so both methods must keep the header first.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;

public final class MobPacket
  implements Marshallable
{
  public byte[] body = new byte[0];
  public PMobcli.MobHead header = new PMobcli.MobHead();
  
  @Override
  public final void marshall(ProtoBuffer paramProtoBuffer)
  {
    Marshaller localMarshaller = new Marshaller();
    this.header.marshall(localMarshaller);
    localMarshaller.writeBytes(this.body);
    paramProtoBuffer.setData(localMarshaller.toData());
  }
  
  @Override
  public final void unmarshall(ProtoBuffer paramProtoBuffer)
  {
    ProtoReader localProtoReader = new ProtoReader(paramProtoBuffer.getData());
    this.header.unmarshall(localProtoReader);
    this.body = localProtoReader.readBytes();
  }
}
