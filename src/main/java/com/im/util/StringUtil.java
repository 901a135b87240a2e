package com.im.util;

/**
 * Text read from IM packets.
 */
public final class StringUtil {

    /**
     * A missing text becomes "", and the NUL terminators a C client may leave at the end are
     * dropped.
     */
    public static String normalize(final String text) {
        if (text == null) {
            return "";
        }
        int end = text.length();
        // "ab\0\0" becomes "ab" and "\0" becomes "". A NUL inside the text, as in "a\0b", stays.
        while (end > 0 && text.charAt(end - 1) == '\0') {
            end--;
        }
        return text.substring(0, end);
    }
}
