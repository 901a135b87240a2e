package com.yy.mobile.span;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web links in chat text.
 */
public final class TextFormatter {

    /**
     * The last character class leaves out . , ; : ! and ?, so punctuation right after a link stays
     * outside it.
     */
    private final static Pattern urlPattern = Pattern.compile(
            "(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]",
            Pattern.CASE_INSENSITIVE);

    /**
     * Format code of a channel chat message: 1 when it holds a web link, else 0 for plain text.
     */
    public static int format(String text) {
        return urlPattern.matcher(text).find() ? 1 : 0;
    }

    /**
     * The text with every web link replaced by tips.
     */
    public static CharSequence format(String text, String tips) {
        // quoteReplacement makes $ and \ in tips literal instead of group references.
        return urlPattern.matcher(text).replaceAll(Matcher.quoteReplacement(tips));
    }
}
