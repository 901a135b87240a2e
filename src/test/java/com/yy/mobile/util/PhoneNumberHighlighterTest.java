/*
 * Checks that highlightPhoneNumber puts a ForegroundColorSpan over an eleven-digit number in the
 * text and sets the result on the view. Text without such a number is set as plain text with no
 * spans.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberHighlighterTest {

    @Test
    public void coloursTheFirstElevenDigitNumberOnly() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        PhoneNumberHighlighter.highlightPhoneNumber(Color.RED, "sent to 13800138000 now", view);
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // "sent to " is 8 characters, so the eleven digits run from 8 to 19, with the end
        // exclusive.
        assertEquals(8, text.getSpanStart(spans[0]));
        assertEquals(19, text.getSpanEnd(spans[0]));
        assertEquals(Color.RED, spans[0].getForegroundColor());

        // Seven digits are too few, so nothing is coloured.
        PhoneNumberHighlighter.highlightPhoneNumber(Color.RED, "call 1380013", view);
        assertEquals("call 1380013", view.getText().toString());
        assertEquals(false, view.getText() instanceof Spanned);
    }
}
