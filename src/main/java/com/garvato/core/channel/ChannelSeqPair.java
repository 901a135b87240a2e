/*
 * Pair of unsigned 32-bit values, marshalled as two consecutive Uint32 fields with primary first;
 * ChannelFavorRequest writes a list of these.
 */
package com.garvato.core.channel;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

public final class ChannelSeqPair implements Marshallable2 {
    public Uint32 primary;
    public Uint32 secondary;

    /**
     * Both values default to zero, so an unset pair marshals as two zero fields.
     */
    public ChannelSeqPair() {
        this.primary = new Uint32(0);
        this.secondary = new Uint32(0);
    }

    @Override
    public void marshall(Marshaller marshaller) {
        marshaller.writeUint32(this.primary);
        marshaller.writeUint32(this.secondary);
    }

    @Override
    public void unmarshall(ProtoReader reader) {
        // Reads must mirror marshall's order, primary then secondary, or the two values come out
        // swapped.
        this.primary = reader.readUint32();
        this.secondary = reader.readUint32();
    }
}
