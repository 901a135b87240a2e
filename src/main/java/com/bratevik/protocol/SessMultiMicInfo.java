/*
 * Decodes an int array into micList; SessQueryBase uses it for multi-mic data fetched through
 * queryInfo(1,2,cid).
 */
package com.bratevik.protocol;

import com.duowan.mobile.utils.DebugLog;
import com.bratevik.base.IntListBase;

import java.util.ArrayList;
import java.util.List;

public final class SessMultiMicInfo extends IntListBase {
    public List<Integer> micList = new ArrayList<Integer>();

    @Override
    public final void unmarshall(byte[] src) {
        // Inputs under 10 bytes are skipped without calling the parent, leaving micList empty. An
        // exception while popping the array is logged, not rethrown.
        if (src.length >= 10) {
            super.unmarshall(src);
            try {
                int[] micArray = popIntArray();
                for (int mic : micArray) {
                    micList.add(mic);
                }
            } catch (Exception e) {
                DebugLog.e("YYSDK", "exception on SessMutiMicInfo.unmarshall e=%s", e.toString());
            }

        }
    }
}
