/*
 * Carries a combo notification for the gift service. The public fields hold the values. marshall
 * packs them into a ProtoBuffer, and unmarshall unpacks them in the same order. getMinType and
 * getMaxType return command id 9 and service id 3100, which together tag this message. On the
 * wire, two Uint32 fields come first, then the two nick strings, then four more Uint32 fields,
 * then the string map. For that reason marshall and unmarshall must always be changed together.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ComboAllChannelNotify implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.COMBO_ALL_CHANNEL_NOTIFY;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * Every field starts at zero or an empty value, so a freshly built message can be marshalled
     * without setting each field first.
     */
    public Uint32 comboNum = new Uint32(0);
    public Map<String, String> extend = new HashMap();
    public String fromNick = "";
    public Uint32 shortCh = new Uint32(0);
    public Uint32 num = new Uint32(0);
    public String toNick = "";
    public Uint32 type = new Uint32(0);
    public Uint32 uuid = new Uint32(0);
    public Uint32 uuid2 = new Uint32(0);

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
        // A new Marshaller is built on each call, and its bytes replace the buffer's data at the
        // end. Calling marshall twice therefore yields the same payload rather than appending to
        // it.
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint32(this.uuid);
        marshaller.writeUint32(this.uuid2);
        marshaller.writeString(this.fromNick);
        marshaller.writeString(this.toNick);
        marshaller.writeUint32(this.shortCh);
        marshaller.writeUint32(this.comboNum);
        marshaller.writeUint32(this.type);
        marshaller.writeUint32(this.num);
        ProtoListUtils.writeMap(marshaller, this.extend);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // Reads in exactly the order marshall writes. Swapping any two reads would shift every
        // later value, for example putting a nick length where shortCh belongs.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.uuid = reader.readUint32();
        this.uuid2 = reader.readUint32();
        this.fromNick = reader.readString();
        this.toNick = reader.readString();
        this.shortCh = reader.readUint32();
        this.comboNum = reader.readUint32();
        this.type = reader.readUint32();
        this.num = reader.readUint32();
        // The field's existing map is passed to the reader rather than reassigned, and it is read
        // last because the map was written after every fixed field.
        ProtoMapReader.readMap(reader, this.extend);
    }

    @Override
    public String toString() {
        // In the log text uuid appears as fromid and uuid2 as toid, so search logs under those
        // labels.
        return "ComboAllChannelNotifyMobBC{fromid=" + this.uuid + ", toid=" + this.uuid2 + ", fromNick='" + this.fromNick + '\'' + ", toNick='" + this.toNick + '\'' + ", shortCh=" + this.shortCh + ", comboNum=" + this.comboNum + ", type=" + this.type + ", num=" + this.num + ", extend=" + this.extend + '}';
    }
}
