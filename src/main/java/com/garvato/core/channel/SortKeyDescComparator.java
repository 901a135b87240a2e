/*
 * Orders MicSpeaker objects by sortKey in descending order; any argument that is not a MicSpeaker
 * fails the cast with ClassCastException.
 */
package com.garvato.core.channel;

import java.util.Comparator;

final class SortKeyDescComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        MicSpeaker firstSpeaker = (MicSpeaker) first;
        MicSpeaker secondSpeaker = (MicSpeaker) second;
        return Long.signum(secondSpeaker.sortKey - firstSpeaker.sortKey);
    }
}
