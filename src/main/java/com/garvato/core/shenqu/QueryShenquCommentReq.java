/*
 * Builds the request for one page of comments on a resource in the shenqu service. encode writes
 * resId as a 64-bit value, then curIndex and pageSize as 32-bit values, then the extendInfo string
 * map. decode reads the same four fields back in the same order. getMaxType and getMinType give
 * the service id and command 401, the pair by which the message is routed.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class QueryShenquCommentReq
  implements EntProtocol
{
  public static final Uint32 serviceId = ShenquServiceConst.serviceId;
  public static final Uint32 cmdId = ShenquCommandIds.shenquCmd401;
  public Uint64 resId;
  public Uint32 curIndex;
  public Uint32 pageSize;
  public Map<String, String> extendInfo = new HashMap();

  @Override
  public final Uint32 getMaxType()
  {
    return serviceId;
  }

  @Override
  public final Uint32 getMinType()
  {
    return cmdId;
  }

  @Override
  public final void encode(ProtoBuffer out)
  {
    Marshaller m = new Marshaller();
    m.pushUint64(this.resId);
    m.pushUint32(this.curIndex);
    m.pushUint32(this.pageSize);
    // The caller sets resId, curIndex and pageSize before encode, because only extendInfo has a
    // default, an empty map.
    ProtoListUtils.writeStringMap(m, this.extendInfo);
    out.setBytes(m.marshall());
  }

  @Override
  public final void decode(ProtoBuffer in)
  {
    ProtoReader reader = new ProtoReader(in.getBytes());
    this.resId = reader.popUint64();
    this.curIndex = reader.popUint32();
    this.pageSize = reader.popUint32();
    ProtoMapReader.readStringMap(reader, this.extendInfo);
  }

  @Override
  public String toString()
  {
    return "PQueryShenquCommentReq  --[resid : " + this.resId + "][curIndex : " + this.curIndex + "][pageSize : " + this.pageSize + "]{extendInfo size:" + this.extendInfo.size() + "}";
  }
}
