/*
 * Incoming reply from the update-version service, decoded from the raw payload into a result code,
 * the echoed version, an update flag and an extension map. Encoding is empty. Its service id and
 * response message type let UpdateVersionCoreImpl pick it out of received messages.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateResponse implements EntProtocol{

    public static final Uint32 serviceId = UpdateVersionService.serviceId;
    public static final Uint32 messageType = UpdateVersionMessageTypes.responseType;

    /** 响应结果  */
    public Uint32 result = new Uint32(0);

    /** 客户端当前app版本  */
    public String currentVersion;

    /** 客户端当前app版本是否可更新 */
    public boolean needUpdate;

    /** 额外的返回结果 */
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void encode(ProtoBuffer pb) {}

    @Override
    public final void decode(ProtoBuffer pb) {
        // Reads must follow the wire order exactly: uint32 result, string, bool, then the string
        // map. Reordering them shifts every later field.
        ProtoReader pr = new ProtoReader(pb.getData());
        result = pr.readUint32();
        currentVersion = pr.readString();
        needUpdate = pr.readBool();
        // Entries are added into the map created at construction rather than replacing it.
        ProtoMapReader.readStringMap(pr, extendInfo);
    }

    @Override
    public final Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public final Uint32 getMinType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "PCheckUpdateRsp" +
                "{result=" + result +
                ", currentVersion=" + currentVersion +
                ", needUpdate=" + needUpdate +
                ", extendInfo=" + extendInfo +
                '}';
    }

}
