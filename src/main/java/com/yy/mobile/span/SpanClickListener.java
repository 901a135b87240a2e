package com.yy.mobile.span;

/**
 * Listener for {@link SpanApplier}
 * 
 */
public interface SpanClickListener {

    /**
     * When a span has been clicked.
     * @param span clicked span
     */
    void onSpanClick(final Object span);

}
