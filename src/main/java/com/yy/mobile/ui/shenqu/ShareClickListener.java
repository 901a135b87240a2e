/*
 * Starts sharing one detail item through ShenquShare; ShenquDetailAdapter2 creates one per bind
 * and sets the item and the share-count view before attaching it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShareClickListener implements View.OnClickListener {
    /**
     * Both this and countView must be set through the setters before a click; the constructor
     * leaves them null.
     */
    private ShenquDetailMarshall marshall;
    private android.widget.TextView countView;
    final ShenquDetailAdapter2 adapter;

    ShareClickListener(ShenquDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context and the values from the latest setter calls.
        ShenquShare.instance().shareShenqu(this.adapter.context, this.marshall, countView);
    }

    public void setMarshall(ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }
}
