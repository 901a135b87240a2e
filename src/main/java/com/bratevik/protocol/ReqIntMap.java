/*
 * Command 110 request: value, then the map as a count followed by key and value ints, then the
 * base fields.
 */
package com.bratevik.protocol;

import android.util.SparseIntArray;

public final class ReqIntMap extends BaseReqMsg {
    public int value;
    public SparseIntArray map = new SparseIntArray();

    public ReqIntMap(int type, int value) {
        this.type = type;

        this.value = value;
    }

    @Override
    public final int getCmd() {
        return 110;
    }

    @Override
    public final byte[] marshall() {
        pushInt(value);

        // Pairs go out in ascending key order, so a map holding {5:1, 2:9} is written as count 2,
        // then 2, 9, 5, 1.
        int len = map.size();
        pushInt(len);
        for (int a = 0; a < len; a++) {
            int fType = map.keyAt(a);
            int fValue = map.valueAt(a);
            pushInt(fType);
            pushInt(fValue);
        }

        return super.marshall();
    }
}
