/*
 * Decodes packet type 15 as count, then a group count, then, per group, a count of name and
 * byte-array pairs stored in a HashMap. Pairs with a null name or a null value are dropped, and a
 * repeated name keeps its last value.
 */
package com.bratevik.protocol;

import java.util.HashMap;

public final class MapListResp extends BinaryPacket {
    public MapListResp() {
        packetType = 15;
    }

    public int count = 0;
    public MapGroup[] groups;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        count = popInt();
        int mapCount = popInt();
        // A negative count, or one above a quarter of the input length, leaves groups as an empty
        // array and stops decoding.
        if (mapCount < 0 || mapCount > b.length / 4) {
            groups = new MapGroup[0];
            return;
        }
        groups = new MapGroup[mapCount];
        int mapAttrCount;
        String mapAttrName;
        byte[] mapAttrValue;
        for (int a = 0; a < mapCount; a++) {
            groups[a] = new MapGroup();
            mapAttrCount = popInt();
            groups[a].properties = new HashMap<String, byte[]>();
            for (int i = 0; i < mapAttrCount; i++) {
                mapAttrName = popString();
                mapAttrValue = popBytes();
                if (mapAttrValue != null && mapAttrName != null) {
                    groups[a].properties.put(mapAttrName, mapAttrValue);
                }
            }
        }
    }
}
