package com.yy.mobile.span;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Channel tickets in chat text, written as yy://channel-[sid=TOP&subsid=SUB]. Each one is shown as
 * an image with text and, when clicked, gives its listener a KeyedClickSpan holding the top
 * channel as index and the sub channel as id.
 */
public final class TextHelper extends BaseNinePatchSpan {

    /**
     * Both ids are digits only, so parsing below can fail only on overflow.
     */
    private final static Pattern ticketPattern = Pattern
            .compile("yy://channel-\\[sid=([0-9]+)&subsid=([0-9]+)]");

    /**
     * The shared drawable is loaded on the first ticket found. Ids too large to parse are logged
     * and the ticket is left as text.
     */
    @Override
    public final void apply(Context context, Spannable target) {
        Matcher m = ticketPattern.matcher(target.toString());
        while (m.find()) {
            try {
                // A sid above 2147483647 throws here, so this ticket gets no spans; the loop still
                // goes on to later tickets.
                int sid = Integer.parseInt(m.group(1));
                long subSid = Long.parseLong(m.group(2));
                if (drawable == null) {
                    drawable = this.loadDrawable(context);
                }
                applySpans(CollectionUtils.asList(new Object[] {
                        new ImageTextSpan(this, drawable, "频道" + sid),
                        new KeyedClickSpan(this, sid, subSid) }), target, m.start(), m.end());
            } catch (NumberFormatException e) {
                Logger2.error(this, e);
            }
        }
    }

    /**
     * Whether the text holds a channel ticket.
     */
    public static boolean matchesSpan(String text) {
        return ticketPattern.matcher(text).find();
    }

    /**
     * Whether the text holds a link of the app's own: a channel ticket or a qun link.
     */
    public static boolean containsSpecialText(String text) {
        return matchesSpan(text) || QunLinkSpanner.parseQunLinks(text);
    }

    /**
     * Whether the text holds a channel ticket, which plain text views can't show.
     */
    public static boolean containsInvalidContent(String text) {
        return matchesSpan(text);
    }

    /**
     * Replaces every channel ticket with the given text and trims the result.
     */
    public static String replaceInvalidContent(String text, String replace) {
        // quoteReplacement makes $ and \ in replace literal; trim drops the spaces left where a
        // ticket began or ended the text.
        return ticketPattern.matcher(text).replaceAll(Matcher.quoteReplacement(replace)).trim();
    }
}
