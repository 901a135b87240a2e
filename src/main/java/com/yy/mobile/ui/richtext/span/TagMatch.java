/*
 * One matched tag: its start and exclusive end in the message, its body text and its parsed state
 * value.
 */
package com.yy.mobile.ui.richtext.span;

public final class TagMatch {
    public int end;
    public int start;
    public String content;
    public int progress;

    public TagMatch(int start, int end, String content, int progress) {
        this.start = start;
        this.end = end;
        this.content = content;
        this.progress = progress;
    }
}
