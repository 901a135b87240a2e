/*
 * Row click handler that opens the Shenqu detail screen. It passes the row's item, its position,
 * the adapter's whole list and a fixed source string.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

import java.util.ArrayList;

final class ShenquItemClickListener implements View.OnClickListener {
    final ShenquDetailAdapter adapter;
    final int position;

    ShenquItemClickListener(ShenquDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast holds because the adapter creates its list as an ArrayList. Swapping in another
        // List type would make it throw.
        Navigator.toShenquDetail(this.adapter.context, this.adapter.getDetailAt(this.position), this.position, (ArrayList) this.adapter.details, "10000");
    }
}
