/*
 * Decodes the reply of command 84 in the shenqu service, a batch of shenqu detail items. decode
 * reads a sequence number and then a result code as 32-bit values, then a list of
 * ShenquProtocol.ShenquDetailMarshall items into detailList, then the extendInfo string map, in
 * that order. encode is empty, so the type is only received.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenquDetailRsp2 implements EntProtocol
{
    public static final Uint32 serviceId = ShenquServiceConst.serviceId;
    public static final Uint32 cmdId = ShenquCommandIds.shenquCmd84;
    /**
     * sequence is the first value decode reads, and nothing else in this class sets it.
     */
    public Uint32 sequence;
    public Uint32 resultCode;
    public List<ShenquProtocol.ShenquDetailMarshall> detailList = new ArrayList();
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
        this.sequence = reader.popUint32();
        this.resultCode = reader.popUint32();
        ProtoMapReader.readMarshallableList(reader, this.detailList, ShenquProtocol.ShenquDetailMarshall.class);
        ProtoMapReader.readStringMap(reader, this.extendInfo);
    }
}
