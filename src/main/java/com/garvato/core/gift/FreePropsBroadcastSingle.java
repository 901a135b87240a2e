/*
 * One entry of the merged free-props broadcast. It implements Marshallable2, so it writes into a
 * Marshaller and reads from a ProtoReader that the caller supplies, instead of owning a
 * ProtoBuffer. This lets several entries follow one another inside a single payload. The layout is
 * four Uint32 values, two name strings, then the detailInfo map.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class FreePropsBroadcastSingle implements Marshallable2 {
    public Map<String, String> detailInfo = new HashMap();
    public Uint32 fromId = new Uint32(0);
    public String fromName = "";
    public Uint32 num = new Uint32(0);
    public Uint32 type = new Uint32(0);
    public Uint32 toId = new Uint32(0);
    public String toName = "";

    @Override
    public void marshall(Marshaller marshaller) {
        marshaller.writeUint32(this.type);
        marshaller.writeUint32(this.num);
        marshaller.writeUint32(this.fromId);
        marshaller.writeUint32(this.toId);
        marshaller.writeString(this.fromName);
        marshaller.writeString(this.toName);
        ProtoListUtils.writeMap(marshaller, this.detailInfo);
    }

    @Override
    public void unmarshall(ProtoReader reader) {
        // Reads type, num, fromId, toId, the two names and the map in the same order marshall
        // wrote them, leaving the reader placed at the start of the next entry.
        this.type = reader.readUint32();
        this.num = reader.readUint32();
        this.fromId = reader.readUint32();
        this.toId = reader.readUint32();
        this.fromName = reader.readString();
        this.toName = reader.readString();
        // The existing detailInfo map is filled in place rather than replaced.
        ProtoMapReader.readMap(reader, this.detailInfo);
    }

    @Override
    public String toString() {
        return "MobFreePropsBroadcastSingle{type=" + this.type + ", num=" + this.num + ", fromId=" + this.fromId + ", toId=" + this.toId + ", fromName='" + this.fromName + '\'' + ", toName='" + this.toName + '\'' + ", detailInfo=" + this.detailInfo + '}';
    }
}
