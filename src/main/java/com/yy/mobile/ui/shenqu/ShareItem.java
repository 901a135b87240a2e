/*
 * Groups a shared item with its share-count view and adapter; ShareResultListener stores one in
 * ShenquShare's item map after a successful share.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShareItem {
    public ShenquDetailMarshall marshall;
    public android.widget.TextView countView;
    public android.widget.BaseAdapter adapter;
    final ShenquShare share;

    ShareItem(ShenquShare share) {
        this.share = share;
    }
}
