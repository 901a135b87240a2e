/*
 * Takes the first two emoticons from the panel, puts them after "a" in an editable text with one
 * bracketed word that is not an emoticon, and checks that the renderer marks exactly those two. It
 * then appends a third and renders again over the existing spans. The count must be 3 rather than
 * 5, which shows that re-rendering does not stack a second span on text already marked.
 */
package com.yy.mobile.ui.richtext.span;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.yy.mobile.span.EmoticonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmoticonRendererTest {

    @Test
    public void emoticonTextsBecomePicturesAndEditsDoNotPileThemUp() {
        Context context = RuntimeEnvironment.getApplication();
        List<EmoticonItem> panel = EmoticonRenderer.getEmoticons(context);
        String smile = panel.get(0).text;
        String laugh = panel.get(1).text;

        Editable input = new SpannableStringBuilder("a" + smile + laugh + " [no such]");
        EmoticonRenderer renderer = new EmoticonRenderer();
        renderer.apply(context, input);
        ImageSpan[] faces = input.getSpans(0, input.length(), ImageSpan.class);
        assertEquals(2, faces.length);
        // getSpans returns the spans in no fixed order, so the outer bounds are taken with min and
        // max.
        int first = Math.min(input.getSpanStart(faces[0]), input.getSpanStart(faces[1]));
        int last = Math.max(input.getSpanEnd(faces[0]), input.getSpanEnd(faces[1]));
        assertEquals(1, first);
        // The pictures cover from just after the leading "a" to the end of the second emoticon,
        // and nothing in " [no such]".
        assertEquals(1 + smile.length() + laugh.length(), last);

        // The chat input is parsed again after every edit, over the spans already there.
        input.append(smile);
        renderer.apply(context, input);
        // Three spans, not five, so the two marked earlier were not spanned again.
        assertEquals(3, input.getSpans(0, input.length(), ImageSpan.class).length);
    }
}
