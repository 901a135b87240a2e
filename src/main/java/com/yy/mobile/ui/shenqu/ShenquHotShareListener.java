/*
 * Share-button handler for a hot-list row. The adapter creates one per inflated row and calls
 * setMarshall and setCountView on every bind. A click therefore passes the currently shown item,
 * its share-count view and the adapter's context to ShenquShare.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShenquHotShareListener implements View.OnClickListener {
    final ShenquHotListAdapter adapter;
    private TextView countView;
    private ShenquDetailMarshall marshall;

    private ShenquHotShareListener(ShenquHotListAdapter shenquHotListAdapter) {
        this.adapter = shenquHotListAdapter;
    }

    ShenquHotShareListener(ShenquHotListAdapter shenquHotListAdapter, byte b) {
        this(shenquHotListAdapter);
    }

    @Override
    public final void onClick(View view) {
        ShenquShare.instance().shareShenqu(this.adapter.context, this.marshall, this.countView);
    }

    public final void setMarshall(ShenquDetailMarshall shenquDetailMarshall) {
        this.marshall = shenquDetailMarshall;
    }

    public final void setCountView(TextView textView) {
        this.countView = textView;
    }
}
