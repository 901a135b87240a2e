/*
 * Holds one mic queue entry, a uid and a name read from the wire in that order, with helpers to
 * copy or clear it in place.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

public class MicInfo implements Marshallable2 {
    public Uint32 uid = new Uint32(0);
    public String name = "";

    public final long getUid() {
        return uid.longValue();
    }

    public final String getName() {
        return name;
    }

    /**
     * Null input is ignored; fields are assigned by reference, so the Uint32 object is shared with
     * the source.
     */
    public final void copyFrom(MicInfo micInfo) {
        if (micInfo != null) {
            uid = micInfo.uid;
            name = micInfo.name;
        }
    }

    /**
     * Assigns fresh defaults, which leaves objects copied out earlier unchanged.
     */
    public final void reset() {
        uid= new Uint32(0);
        name= "";
    }

    @Override
    public void marshall(Marshaller stream) {
    }

    @Override
    public void unmarshall(ProtoReader stream) {
        // The order must match the wire: uid first, then name.
        uid = stream.popUint32();
        name = stream.popString();
    }
}
