/*
 * Gift-service message for command CMD_12. It holds a result, a user id, a list of Uint32 ids, a
 * two-level Uint32 map named unionStatus and a string map. encode writes the nested map by hand as
 * counts followed by entries, and decode reads it back count by count. Both directions visit the
 * fields in the same order.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionEffectsStatusMobRsp implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_12;

    public Uint32 result = new Uint32(0);//结果
    public Uint32 uid = new Uint32(0);//用户ID
    public List<Uint32> currentUnionIds = new ArrayList<Uint32>();//当前用户所在的联盟

    /**
     * Each outer key maps to an inner Uint32-to-Uint32 map. encode calls size on every inner map,
     * so none may be null.
     */
    public Map<Uint32, Map<Uint32, Uint32>> unionStatus =
            new HashMap<Uint32, Map<Uint32, Uint32>>();
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getMaxType() {
        return serviceUri;
    }

    @Override
    public final Uint32 getMinType() {
        return commandUri;
    }

    @Override
    public final void encode(ProtoBuffer out) {
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(result);
        marshaller.pushUint32(uid);
        ProtoListUtils.marshalUint32List(marshaller, currentUnionIds);
        Map<Uint32, Map<Uint32, Uint32>> temp = unionStatus;
        // Writes the outer count, then for each key the key, the inner count and its pairs. For
        // example, {5: {7: 1}} becomes 1, 5, 1, 7, 1. Key order follows HashMap iteration, which
        // is unspecified.
        marshaller.pushUint32(new Uint32(temp.size()));
        for (Uint32 eff : temp.keySet()) {
            marshaller.pushUint32(eff);
            Map<Uint32, Uint32> temp2 = temp.get(eff);
            marshaller.pushUint32(new Uint32(temp2.size()));
            for (Uint32 unionId : temp2.keySet()) {
                marshaller.pushUint32(unionId);
                marshaller.pushUint32(temp2.get(unionId));
            }
        }

        // extend is written last, matching decode.
        ProtoListUtils.marshalStringMap(marshaller, extend);
        out.setData(marshaller.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        ProtoReader protoReader = new ProtoReader(in.getData());
        result = protoReader.popUint32();
        uid = protoReader.popUint32();
        // Items are appended to whatever currentUnionIds already holds.
        List<Uint32> temp = currentUnionIds;
        Uint32 listSize = protoReader.popUint32();
        // Reads a count, then that many Uint32 values. For example, a count of 2 pops two ids.
        for (int i = 0; i < listSize.intValue(); i++) {
            temp.add(protoReader.popUint32());
        }

        Map<Uint32, Map<Uint32, Uint32>> unionStatusTemp = unionStatus;
        listSize = protoReader.popUint32();
        for (int i = 0; i < listSize.intValue(); i++) {
            Uint32 eff = protoReader.popUint32();
            // A fresh inner map is built per outer key and filled by unmarshalUint32Map. A
            // repeated outer key replaces the earlier inner map through put.
            Map<Uint32, Uint32> temp2 = new HashMap<Uint32, Uint32>();
            ProtoMapReader.unmarshalUint32Map(protoReader, temp2);
            unionStatusTemp.put(eff, temp2);
        }
        // extend is read last, after the nested map, in the same position encode writes it.
        ProtoMapReader.unmarshalStringMap(protoReader, extend);
    }

    @Override
    public String toString() {
        return "UnionEffectsStatusMobRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", currentUnionIds=" + currentUnionIds +
                ", unionStatus=" + unionStatus +
                ", extend=" + extend +
                '}';
    }
}
