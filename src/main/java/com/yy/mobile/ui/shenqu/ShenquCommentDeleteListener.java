/*
 * Click handler for a comment's delete button. When the fragment's network check passes, it logs
 * the comment id and list index, then asks the shenqu core to delete that comment under the
 * fragment's current mResId.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;

final class ShenquCommentDeleteListener implements View.OnClickListener {
    final ShenquCommentAdapter adapter;
    /**
     * Both values are fixed at construction. The index is only logged; the delete request uses
     * commentId and mResId.
     */
    private long commentId;
    private int index;

    private ShenquCommentDeleteListener(ShenquCommentAdapter shenquCommentAdapter, long j, int i) {
        this.adapter = shenquCommentAdapter;
        this.commentId = j;
        this.index = i;
    }

    ShenquCommentDeleteListener(ShenquCommentAdapter shenquCommentAdapter, long j, int i, byte b) {
        this(shenquCommentAdapter, j, i);
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.checkNetToast()) {
            Logger2.error(this, "click to delete commet: commentId=" + this.commentId + ", index=" + this.index);
            // The adapter's comment list is not changed here.
            CoreManager2.getCore(IShenquCore.class).reqDelShenquComment(this.commentId, this.adapter.fragment.mResId);
        }
    }
}
