/*
 * Base for objects that add spans to a Spannable. Subclasses implement apply and call applySpans
 * or applySpan, which set spans with exclusive bounds unless the range cuts across an existing
 * CharacterStyle span. The public listener is read by the click spans the subclasses create.
 */
package com.yy.mobile.span;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;

/**
 * Provide an abstract base class of other special span, like image text span, link text span and so on.
 */
public abstract class SpanApplier {

    public SpanClickListener listener;

    public abstract void apply(Context context, Spannable target);

    public final void setListener(SpanClickListener listener) {
        this.listener = listener;
    }

    protected static void applySpans(final List<Object> spans, final Spannable target, int start,
            int end) {
        // The overlap check runs once for the whole list, so either all of the spans are set or
        // none.
        if (hasOverlappingSpan(target, start, end)) {
            return;
        }
        for (Object span : spans) {
            target.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    protected static void applySpan(Object span, final Spannable target, int start, int end) {
        if (hasOverlappingSpan(target, start, end))
            return;
        target.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Checks existing spans in getSpans order. If the new range starts at or before a span's start
     * and ends after it, that one span is removed and false is returned at once. If the new start
     * or end falls strictly inside a span, true is returned. Example with an existing span [5,10):
     * [3,12) removes it, [7,12) is blocked, and [10,15) passes.
     */
    private static boolean hasOverlappingSpan(final Spannable target, int start, int end) {
        for (CharacterStyle span : target.getSpans(0, target.length(), CharacterStyle.class)) {
            final int spanStart = target.getSpanStart(span);
            final int spanEnd = target.getSpanEnd(span);

            if (start <= spanStart && end > spanStart) {
                target.removeSpan(span);
                return false;
            }

            if (start > spanStart && start < spanEnd || end > spanStart && end < spanEnd) {
                return true;
            }
        }
        return false;
    }
}
