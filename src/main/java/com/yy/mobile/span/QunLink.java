package com.yy.mobile.span;

/**
 * A qun link found in text: its range and the group id it names.
 */
final class QunLink {

    /**
     * Offsets of the link within the text it was found in.
     */
    final int start;
    final int end;
    final long groupId;

    QunLink(int start, int end, long groupId) {
        this.start = start;
        this.end = end;
        this.groupId = groupId;
    }
}
