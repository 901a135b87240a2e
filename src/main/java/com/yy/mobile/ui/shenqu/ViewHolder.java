/*
 * Caches the title and icon views of a ShenquDetailAdapter2 sticky header so a recycled header
 * skips findViewById.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView titleView;

    ImageView iconView;

    final ShenquDetailAdapter2 adapter;

    ViewHolder(ShenquDetailAdapter2 adapter) {
        this.adapter = adapter;
    }
}
