/*
 * Holds the reply to a comment-page request, command 402 in the shenqu service. Only decode does
 * work: it reads resultCode, resId and nextIndex, then a list of
 * ShenquProtocol.ShenquCommentMarshall items into commentList, and finally the extendInfo string
 * map, in that fixed order. encode writes nothing, so this type is only received.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryShenquCommentRsp
  implements EntProtocol
{
  public static final Uint32 serviceId = ShenquServiceConst.serviceId;
  public static final Uint32 cmdId = ShenquCommandIds.shenquCmd402;
  public Uint32 resultCode;
  public Uint64 resId;
  public Uint32 nextIndex;
  public List<ShenquProtocol.ShenquCommentMarshall> commentList = new ArrayList();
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
  }

  @Override
  public final void decode(ProtoBuffer in)
  {
    ProtoReader reader = new ProtoReader(in.getBytes());
    this.resultCode = reader.popUint32();
    this.resId = reader.popUint64();
    this.nextIndex = reader.popUint32();
    // readMarshallableList is given commentList and the element class, and fills the list with
    // comment items read from the stream.
    ProtoMapReader.readMarshallableList(reader, this.commentList, ShenquProtocol.ShenquCommentMarshall.class);
    ProtoMapReader.readStringMap(reader, this.extendInfo);
  }
}
