/*
 * Per-row cache of the name, content and delete text views. It is stored as a comment row's tag so
 * recycled rows skip findViewById.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.TextView;

final class ShenquCommentHolder {
    public TextView contentView;
    public TextView deleteView;
    public TextView nameView;
    final ShenquCommentAdapter adapter;

    private ShenquCommentHolder(ShenquCommentAdapter shenquCommentAdapter) {
        this.adapter = shenquCommentAdapter;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShenquCommentHolder(ShenquCommentAdapter shenquCommentAdapter, byte b) {
        this(shenquCommentAdapter);
    }
}
