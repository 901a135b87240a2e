/*
 * Free-props reply under command id 16 and service id 3100. It holds a Uint32 flag and two string
 * maps. marshall writes the flag and then both maps, and unmarshall reads them in that same order.
 * Both maps are LinkedHashMap instances, so entries keep the order in which they were decoded.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.LinkedHashMap;
import java.util.Map;

public class FreePropsRsp implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.FREE_PROPS_RSP;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    public Uint32 flag = new Uint32(0);
    /**
     * LinkedHashMap iterates in insertion order. Entries read by readMap therefore stay in arrival
     * order when they are iterated or marshalled again.
     */
    public Map<String, String> propsInfoArray = new LinkedHashMap();
    public Map<String, String> togetPropsInfoArray = new LinkedHashMap();

    @Override
    public final Uint32 getMinType() {
        return COMMAND_URI;
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_URI;
    }

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint32(this.flag);
        // propsInfoArray is written before togetPropsInfoArray. Because both are string maps,
        // reading them in the other order would swap their contents without any error.
        ProtoListUtils.writeMap(marshaller, this.propsInfoArray);
        ProtoListUtils.writeMap(marshaller, this.togetPropsInfoArray);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.flag = reader.readUint32();
        // The first map read always goes into propsInfoArray and the second into
        // togetPropsInfoArray, matching marshall.
        ProtoMapReader.readMap(reader, this.propsInfoArray);
        ProtoMapReader.readMap(reader, this.togetPropsInfoArray);
    }

    @Override
    public String toString() {
        return "MobFreePropsRsp{flag=" + this.flag + ", propsInfoArray=" + this.propsInfoArray + ", togetPropsInfoArray=" + this.togetPropsInfoArray + '}';
    }
}
