/*
 * Drives the RichTextManager singleton. The first test checks that only the features in the given
 * list are parsed, and that clicks on channel and group ticket spans reach the listener registered
 * for each feature. The second checks image tags, whose spans depend on the upload state wrapped
 * into the tag. Every listener is the same recorder, which keeps only the last clicked object, so
 * each assertion must follow directly after its click.
 */
package com.yy.mobile.ui.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.span.KeyedClickSpan;
import com.yy.mobile.span.QunJoinClickSpan;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.ui.richtext.span.TagMatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RichTextManagerTest {

    /**
     * TICKET and QUN are parsed by the channel-ticket and group-ticket features; QUN carries 12345
     * as its gaid.
     */
    private static final String TICKET = "yy://channel-[sid=100&subsid=200]";
    private static final String QUN = "yy://qun-[gaid=12345&action=add]";

    private Context context;
    /**
     * A one-element array lets the anonymous listener write into a final field; each click
     * overwrites the previous value.
     */
    private final Object[] clicked = new Object[1];
    private final SpanClickListener recorder = new SpanClickListener() {
        @Override
        public void onSpanClick(Object span) {
            clicked[0] = span;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // AppContext gets the Robolectric application before any span is built.
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyTheListedFeaturesAreParsedAndTheirClicksReachTheListeners() {
        // "hi " is three characters, so the four-character "[微笑]" runs from 3 to 7; "[not one]" is
        // not an emoticon and gets no span.
        String text = "hi [微笑] " + TICKET + " " + QUN + " [not one]";
        RichTextManager manager = RichTextManager.getInstance();

        // The channel chat input lists emoticons only: the links stay plain text.
        Spannable emoticonsOnly = manager.getSpannable(context, text,
                Collections.singletonList(RichTextManager.Feature.EMOTICON));
        ImageSpan[] faces = emoticonsOnly.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, faces.length);
        assertEquals(3, emoticonsOnly.getSpanStart(faces[0]));
        assertEquals(7, emoticonsOnly.getSpanEnd(faces[0]));
        assertEquals(0, emoticonsOnly.getSpans(0, text.length(), KeyedClickSpan.class).length);
        assertEquals(0, emoticonsOnly.getSpans(0, text.length(), QunJoinClickSpan.class).length);

        // The channel messages list all three; each ticket goes to the listener of its feature.
        manager.setFeatureClickListener(RichTextManager.Feature.CHANNELAIRTICKET, recorder);
        manager.registerListener(RichTextManager.Feature.GROUPTICKET, recorder);
        Spannable all = manager.getSpannable(context, text, Arrays.asList(RichTextManager.Feature.CHANNELAIRTICKET,
                RichTextManager.Feature.EMOTICON, RichTextManager.Feature.GROUPTICKET));
        KeyedClickSpan[] tickets = all.getSpans(0, text.length(), KeyedClickSpan.class);
        QunJoinClickSpan[] quns = all.getSpans(0, text.length(), QunJoinClickSpan.class);
        assertEquals(1, tickets.length);
        assertEquals(1, quns.length);
        // "hi [微笑] " is eight characters, so the ticket span must start at index 8.
        assertEquals(text.indexOf(TICKET), all.getSpanStart(tickets[0]));
        // The test passes a null view; what is checked is which span reaches the listener.
        tickets[0].onClick(null);
        assertSame(tickets[0], clicked[0]);
        quns[0].onClick(null);
        assertSame(quns[0], clicked[0]);
        // The gaid in QUN comes through as the span's channelId.
        assertEquals(12345L, ((QunJoinClickSpan) clicked[0]).channelId);
    }

    @Test
    public void aFailedImageIsTappableAndGivesItsPathToTheImageListener() throws Exception {
        File file = new File(context.getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real 40 by 30 PNG so the tag points at a file that exists.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String path = file.getAbsolutePath();

        RichTextManager manager = RichTextManager.getInstance();
        manager.registerListener(RichTextManager.Feature.IMAGE, recorder);
        List<RichTextManager.Feature> image = Collections.singletonList(RichTextManager.Feature.IMAGE);

        // State -1 marks a failed upload: a tap hands the path back, for the resend.
        Spannable failed = manager.getSpannable(context, ImageTagRenderer.wrapTagWithState(path, -1), image);
        ClickableSpan[] taps = failed.getSpans(0, failed.length(), ClickableSpan.class);
        assertEquals(1, taps.length);
        taps[0].onClick(null);
        assertTrue(clicked[0] instanceof TagMatch);
        // The listener receives a TagMatch rather than the span, and its content is the path
        // placed in the tag.
        assertEquals(path, ((TagMatch) clicked[0]).content);

        // While it uploads (state 0 to 100) the image shows its progress and takes no tap.
        Spannable uploading = manager.getSpannable(context, ImageTagRenderer.wrapTagWithState(path, 40), image);
        assertEquals(0, uploading.getSpans(0, uploading.length(), ClickableSpan.class).length);
        // At state 40 the image is still drawn as one drawable span, but no clickable span is
        // attached.
        assertEquals(1, uploading.getSpans(0, uploading.length(), DynamicDrawableSpan.class).length);
    }
}
