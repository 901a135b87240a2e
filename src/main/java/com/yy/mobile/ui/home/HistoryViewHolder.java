/*
 * Caches the title view of one inflated history row so recycled rows skip findViewById.
 */
package com.yy.mobile.ui.home;

import android.widget.TextView;

final class HistoryViewHolder {

  final SearchHistoryAdapter adapter;
  TextView titleView;

  HistoryViewHolder(SearchHistoryAdapter adapter) {
    this.adapter = adapter;
  }
}
