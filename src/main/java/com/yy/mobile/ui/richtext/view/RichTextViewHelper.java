/*
 * Wraps a TextView for rich text. The constructor optionally makes link spans clickable and always
 * attaches a change watcher that parses the text after each edit. `applyRichText` puts a line
 * break after the first image tag before setting the text, so the view's text is parsed again by
 * that watcher.
 */
package com.yy.mobile.ui.richtext.view;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yy.mobile.ui.richtext.span.ImageTagRenderer;

import java.util.regex.Matcher;

public final class RichTextViewHelper {
    TextView view;

    public RichTextViewHelper(TextView tv) {
        // Link handling is on by default.
        this(tv, true);
    }

    public RichTextViewHelper(TextView tv, boolean autoPreview) {
        this.view = tv;

        // 设置手机操作响应链接span
        if (autoPreview) {
            // Without LinkMovementMethod, clickable spans in the text would not react to taps.
            this.view.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Each helper adds its own watcher, so building two helpers on one view parses every
        // change twice.
        this.view.addTextChangedListener(new RichTextChangeWatcher(this));
    }

    public final TextView getView() {
        return this.view;
    }

    /**
     * `text` must be non-null, because `toString()` is called on it at once.
     */
    public final void applyRichText(CharSequence text) {
        String source = text.toString();

        StringBuilder builder = new StringBuilder();

        if (ImageTagRenderer.containsTag(source)) {
            builder.reverse();

            Matcher matcher = ImageTagRenderer.matchTags(source);
            if (matcher.find()) {
                // The split is made at the end of the first match, so any text before the tag
                // stays on the first line. For example, "ab<tag>cd" becomes "ab<tag>", then a
                // newline, then "cd".
                String imageTag = source.substring(0, matcher.end());
                String textTag = source.substring(matcher.end(), source.length());
                // When nothing follows the tag, no newline is added, so there is no empty trailing
                // line.
                if (TextUtils.isEmpty(textTag)) {
                    builder.append(imageTag);
                } else {
                    builder.append(imageTag).append("\n").append(textTag);
                }
            }
        } else {
            builder.append(source);
        }
        // If the matcher finds nothing, the builder stays empty and the view is cleared.
        this.view.setText(builder.toString());
    }
}
