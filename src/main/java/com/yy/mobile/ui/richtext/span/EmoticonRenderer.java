/*
 * Finds emoticon texts in a Spannable and covers each match with an ImageSpan showing its picture,
 * sized by a dimension resource. Texts and drawables are paired by index; getEmoticons decodes the
 * pictures once and fills the text-to-item map that apply looks each match up in, so apply calls
 * it before its first lookup.
 */
package com.yy.mobile.ui.richtext.span;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.yy.mobile.R;
import com.yy.mobile.span.EmoticonItem;
import com.yy.mobile.span.SpanApplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat emoticons: each text below, wherever it stands in a message, is drawn as its picture.
 * The emoticon panel lists the same items and types their text into the input.
 */
public final class EmoticonRenderer extends SpanApplier {

    /**
     * TEXTS[i] pairs with ICONS[i]; both arrays must keep the same length and order, or
     * getEmoticons would index past ICONS or give a text the wrong picture.
     */
    private static final String[] TEXTS = { "[微笑]", "[大笑]", "[害羞]", "[眨眼]", "[惊讶]", "[流泪]",
            "[生气]", "[晕]", "[爱心]", "[点赞]", "[鼓掌]", "[再见]" };

    private static final int[] ICONS = { R.drawable.emoticon_01, R.drawable.emoticon_02,
            R.drawable.emoticon_03, R.drawable.emoticon_04, R.drawable.emoticon_05,
            R.drawable.emoticon_06, R.drawable.emoticon_07, R.drawable.emoticon_08,
            R.drawable.emoticon_09, R.drawable.emoticon_10, R.drawable.emoticon_11,
            R.drawable.emoticon_12 };

    /**
     * One alternation of every text, built once when the class loads.
     */
    private static final Pattern pattern = compilePattern();

    private static List<EmoticonItem> emoticons;

    private static final Map<String, EmoticonItem> byText = new HashMap<String, EmoticonItem>();

    private static Pattern compilePattern() {
        StringBuilder buf = new StringBuilder();
        for (String text : TEXTS) {
            if (buf.length() > 0) {
                buf.append('|');
            }
            // Pattern.quote makes the brackets and any other regex characters in a text match
            // literally.
            buf.append(Pattern.quote(text));
        }
        return Pattern.compile(buf.toString());
    }

    /**
     * The pictures are decoded on the first call and kept.
     */
    public static synchronized List<EmoticonItem> getEmoticons(Context context) {
        // Checked under the class lock, so the pictures are decoded once per process; byText is
        // filled in the same pass.
        if (emoticons == null) {
            List<EmoticonItem> items = new ArrayList<EmoticonItem>();
            for (int i = 0; i < TEXTS.length; i++) {
                EmoticonItem item = new EmoticonItem();
                item.text = TEXTS[i];
                item.bitmap = BitmapFactory.decodeResource(context.getResources(), ICONS[i]);
                items.add(item);
                byText.put(item.text, item);
            }
            emoticons = items;
        }
        return emoticons;
    }

    @Override
    public void apply(Context context, Spannable target) {
        Matcher m = pattern.matcher(target);
        // Text with no emoticon returns before any picture is decoded.
        if (!m.find()) {
            return;
        }
        // Called for its side effect of filling byText, which the lookup below needs.
        getEmoticons(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.emoticon_size);
        do {
            // The pattern is built only from TEXTS, so every match is a key of byText.
            EmoticonItem item = byText.get(m.group());
            BitmapDrawable d = new BitmapDrawable(context.getResources(), item.bitmap);
            // Every picture is drawn as a size-by-size square whatever its own pixel size, so
            // emoticons line up at one height.
            d.setBounds(0, 0, size, size);
            applySpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), target, m.start(), m.end());
        } while (m.find());
    }
}
