/*
 * List adapter that shows saved search words as rows and starts a search when a row's text is
 * tapped. The owning fragment supplies the words through setItems and must call
 * notifyDataSetChanged afterwards; each row's click handler reaches goSearch through the fragment
 * field.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class SearchHistoryAdapter extends BaseAdapter {

  final SearchFragment fragment;
  private Context context;
  private List<String> items = new ArrayList<String>();

  @Override public final Object getItem(int position) {
    return items.get(position);
  }

  public SearchHistoryAdapter(SearchFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  /**
   * Clears the current list, then keeps the given list by reference rather than copying it; it
   * does not refresh the view.
   */
  public final void setItems(List<String> items) {
    this.items.clear();
    this.items = items;
  }

  @Override public final int getCount() {
    return items.size();
  }

  @Override public final long getItemId(int position) {
    return position;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    HistoryViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new HistoryViewHolder(this);

      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.list_item_search_his, parent, false);

      viewHolder.titleView = (TextView) convertView.findViewById(R.id.his_text);
      // The handler is bound once at inflation and reads the clicked view's text, so it stays
      // correct after the row is recycled.
      viewHolder.titleView.setOnClickListener(new HistoryItemClickListener(this));

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (HistoryViewHolder) convertView.getTag();
    }

    String key = items.get(position);
    viewHolder.titleView.setText(key);

    return convertView;
  }
}
