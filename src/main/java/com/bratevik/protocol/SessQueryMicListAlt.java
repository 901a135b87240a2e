/*
 * Enables the session mic lookup and also decodes an int array from the payload into its own
 * micList.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class SessQueryMicListAlt extends SessQueryBase {
    public List<Integer> micList = new ArrayList<Integer>();

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        // This array is read after cid and stays separate from sessionMics, which the lookup
        // fills.
        int[] tmpMicList = popIntArray();
        for (int id : tmpMicList) {
            micList.add(id);
        }
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
