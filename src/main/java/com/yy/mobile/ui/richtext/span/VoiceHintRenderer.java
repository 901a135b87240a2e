/*
 * Replaces a whole message that contains a voice tag with a white box that CaptionSpan draws with
 * a fixed notice over it.
 */
package com.yy.mobile.ui.richtext.span;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;

import java.util.regex.Pattern;

public final class VoiceHintRenderer extends RichTextBase {
    /**
     * The body must be bracket-free, so this matches "[dyimg][dysnd]x[/dysnd][/dyimg]", which the
     * image tag pattern can't match because its body would contain brackets.
     */
    private static final Pattern pattern = compileTagPattern("[dyimg][dysnd]", "[/dysnd][/dyimg]");

    public static boolean containsVoiceTag(String text) {
        return pattern.matcher(text).find();
    }

    @Override
    public void apply(Context ct, Spannable spannable) {
        String msg = spannable.toString();
        if (containsVoiceTag(msg)) {
            Logger2.info("spandev", "spannable = " + spannable);
            ColorDrawable d = new ColorDrawable(-1);
            d.setBounds(0, 0, ct.getResources().getDimensionPixelOffset(R.dimen.voice_hint_width), ct.getResources().getDimensionPixelOffset(R.dimen.voice_hint_height));
            // The span covers the entire text, from 0 to its length, not just the tag.
            spannable.setSpan(new CaptionSpan(this, d, "对方给你发送了一条语音消息，\n请到PC上查看"), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
