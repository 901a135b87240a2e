/*
 * Orders MicSpeaker objects by secondarySortKey, largest first. For keys 9 and 4, signum(4 - 9) =
 * -1, so the 9 sorts ahead.
 */
package com.garvato.core.channel;

import java.util.Comparator;

final class SecondarySortKeyDescComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        long l1 = ((MicSpeaker) o1).secondarySortKey;
        long l2 = ((MicSpeaker) o2).secondarySortKey;

        return Long.signum(l2 - l1);
    }
}
