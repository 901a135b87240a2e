/*
 * Decodes numbered signals the same way MessageDispatcher decodes messages, but from a five-entry
 * table of BasePacket subclasses, calling decode instead of unmarshal before post. Unknown types
 * are logged with their number, while reflection failures print only a stack trace.
 */
package com.im.signal;

import com.duowan.mobile.utils.DebugLog;

import java.util.TreeMap;

public final class SignalDispatcher extends com.im.core.BaseDispatcher {
    
    // Signal type on the wire -> class that decodes its payload
    private TreeMap<Integer, Class<? extends com.im.proto.out.BasePacket>> signalTypes;
    
    public SignalDispatcher(SignalModule signalModule) {
        super(signalModule);
        
        signalTypes = new TreeMap<Integer, Class<? extends com.im.proto.out.BasePacket>>();
        
        // Keys are sparse: 4 to 7 and 9 to 99 have no class, so dispatch(4, data) logs invalid
        // index and drops the data.
        signalTypes.put(1, com.im.proto.out.IntPacket.class);
        signalTypes.put(2, com.im.proto.out.EmptyPacket.class);
        signalTypes.put(8, com.im.proto.out.BytePacket.class);
        signalTypes.put(100, com.im.proto.out.ResultPacket.class);
        signalTypes.put(3, com.im.proto.out.BytesPacket.class);
    }
    
    @Override
    public final void dispatch(int signalType, byte[] signalData) {
        try {
            Class<? extends com.im.proto.out.BasePacket> basePacketClass =
                    signalTypes.get(signalType);
            if (basePacketClass == null) {
                DebugLog.e("ImModule", "invalid index = " + signalType);
            } else {
                // Requires a no-argument constructor on each mapped packet class. Exceptions from
                // decode propagate to the caller.
                com.im.proto.out.BasePacket basePacket = basePacketClass.newInstance();
                basePacket.decode(signalData);
                post(basePacket);
            }
        } catch (InstantiationException e) {
            // Unlike MessageDispatcher, nothing is logged here, so the failing signal type is not
            // recorded.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
