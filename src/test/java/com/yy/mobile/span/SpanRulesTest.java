/*
 * Checks three text scanners: group links, channel tickets and web links. Each is found by a
 * static test and removed or swapped for a tip string. Group links and tickets are also turned
 * into spans on a SpannableString by an instance whose drawable is set before apply. The spans'
 * positions and parsed ids are then read back from the spannable to check what was marked and
 * where.
 */
package com.yy.mobile.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanRulesTest {

    /**
     * QUN carries the group id 12345 that the spans must report, and TICKET carries sid 100 and
     * subsid 200.
     */
    private static final String QUN = "yy://qun-[gaid=12345&action=add]";
    private static final String TICKET = "yy://channel-[sid=100&subsid=200]";

    @Test
    public void qunLinksAreFoundReplacedAndSpanned() {
        assertTrue(QunLinkSpanner.parseQunLinks("join " + QUN));
        // The group id needs two digits at least.
        assertFalse(QunLinkSpanner.parseQunLinks("yy://qun-[gaid=1&action=add]"));
        // The expected text shows that the surrounding spaces are trimmed and the link is swapped
        // for the tip, so " join <link> " becomes "join [link]".
        assertEquals("join [link]", QunLinkSpanner.replaceQunLinks(" join " + QUN + " ", "[link]"));

        QunLinkSpanner spanner = new QunLinkSpanner();
        // The icon is set before apply, and a plain ColorDrawable keeps the test free of image
        // resources.
        spanner.drawable = new ColorDrawable();
        SpannableString text = new SpannableString("join " + QUN);
        spanner.apply(RuntimeEnvironment.getApplication(), text);
        QunJoinClickSpan[] joins = text.getSpans(0, text.length(), QunJoinClickSpan.class);
        assertEquals(1, joins.length);
        assertEquals(12345L, joins[0].channelId);
        // The click span starts at 5, just after the five characters of "join ", and ends at the
        // text's end, so it covers the whole link.
        assertEquals(5, text.getSpanStart(joins[0]));
        assertEquals(text.length(), text.getSpanEnd(joins[0]));
        // The image span's label joins "Y群" with the parsed group id.
        assertEquals("Y群12345", text.getSpans(0, text.length(), ImageTextSpan.class)[0].text);
    }

    @Test
    public void channelTicketsAreFoundReplacedAndClicked() {
        assertTrue(TextHelper.matchesSpan("go " + TICKET));
        // matchesSpan accepts only the ticket form, while containsSpecialText also counts a group
        // link.
        assertFalse(TextHelper.matchesSpan("go " + QUN));
        assertTrue(TextHelper.containsSpecialText("go " + QUN));
        assertTrue(TextHelper.containsInvalidContent(TICKET));
        // The tip "$1" comes back as written, so the replacement is not read as a group reference.
        assertEquals("go $1", TextHelper.replaceInvalidContent("go " + TICKET, "$1"));

        TextHelper helper = new TextHelper();
        helper.drawable = new ColorDrawable();
        // The one-slot array lets the anonymous listener record the span it is handed, since a
        // captured local must stay effectively final.
        final Object[] clicked = new Object[1];
        helper.setListener(new SpanClickListener() {
            @Override
            public void onSpanClick(Object span) {
                clicked[0] = span;
            }
        });
        // The second ticket's sid is too large for an int and stays plain text.
        SpannableString text = new SpannableString(TICKET + " yy://channel-[sid=99999999999&subsid=1]");
        helper.apply(RuntimeEnvironment.getApplication(), text);
        KeyedClickSpan[] spans = text.getSpans(0, text.length(), KeyedClickSpan.class);
        // Only one span results from two tickets, because the second sid overflows an int.
        assertEquals(1, spans.length);
        // getIndex reports the sid and getId the subsid.
        assertEquals(100, spans[0].getIndex());
        assertEquals(200, spans[0].getId());
        assertEquals(TICKET.length(), text.getSpanEnd(spans[0]));
        // The click is passed a null view, and the listener still receives the span itself.
        spans[0].onClick(null);
        assertSame(spans[0], clicked[0]);
    }

    @Test
    public void webLinksSetTheFormatAndAreReplacedByTips() {
        // format returns 0 for text without a web link and 1 when it finds one.
        assertEquals(0, TextFormatter.format("hello"));
        assertEquals(1, TextFormatter.format("see http://a.example/x"));
        assertEquals("see [link] and [link]",
                TextFormatter.format("see http://a.example/x and www.b.example", "[link]").toString());
    }
}
