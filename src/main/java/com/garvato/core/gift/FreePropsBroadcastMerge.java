/*
 * Groups many FreePropsBroadcastSingle entries into one message under command id 19 and service id
 * 3100. marshall writes the whole list through ProtoListUtils.writeList, and each element encodes
 * itself through its own marshall(Marshaller). unmarshall reads the list back through
 * ProtoMapReader.readList into the same list field.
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
import java.util.List;

public class FreePropsBroadcastMerge implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.FREE_PROPS_BROADCAST_MERGE;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * The list order is the order in which entries go onto the wire and come back out.
     */
    public List<FreePropsBroadcastSingle> broadcastArray = new ArrayList();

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
        // The list is the whole payload, and no other field comes before or after it.
        ProtoListUtils.writeList(marshaller, this.broadcastArray);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // The element class tells readList which type each entry is decoded as. Results go into
        // the list this field already holds rather than a new one.
        ProtoMapReader.readList(new ProtoReader(protoBuffer.getData()), this.broadcastArray, FreePropsBroadcastSingle.class);
    }

    @Override
    public String toString() {
        return "MobFreePropsBroadcastMerge{broadcastArray=" + this.broadcastArray + '}';
    }
}
