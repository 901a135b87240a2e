/*
 * Adapter that lays out a flat list of live entries as a two-column grid, one LiveRowPair per list
 * row. loadLives appends to or replaces the source list and rebuilds every row pair, getView binds
 * both halves of a row and attaches a click handler to each filled cell, and setHeaderInfo
 * supplies the tab whose id those handlers report. Rows are recycled through a LiveGridViewHolder
 * stored as the view tag.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;
import java.util.List;

public final class LiveGridAdapter extends BaseAdapter {

  /**
   * Tab reported by the cell click handlers; it is read when a cell is clicked, so it must be set
   * first.
   */
  LiveTabInfo headerInfo;
  Context context;
  /**
   * Rows as shown; rebuilt from liveList on every loadLives call.
   */
  private List<LiveRowPair> rows = new ArrayList<LiveRowPair>();
  /**
   * All lives loaded so far, in order; grows across pages unless a refresh clears it.
   */
  private ArrayList<LiveInfo> liveList = new ArrayList<LiveInfo>();

  @Override public final Object getItem(int position) {
    return getRow(position);
  }

  public LiveGridAdapter(Context context) {
    this.context = context;
  }

  @Override public final int getCount() {
    return rows.size();
  }

  private LiveRowPair getRow(int position) {
    return rows.get(position);
  }

  @Override public final long getItemId(int position) {
    return 0;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    LiveGridViewHolder viewHolder;

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(this.context);
      convertView = inflater.inflate(R.layout.list_item_live_grid, parent, false);

      viewHolder = new LiveGridViewHolder();
      viewHolder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
      viewHolder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
      viewHolder.leftContainer = convertView.findViewById(R.id.left_container);
      viewHolder.rightContainer = convertView.findViewById(R.id.right_container);
      viewHolder.leftThumb = (RecycleImageView) convertView.findViewById(R.id.left_thumb);
      viewHolder.rightThumb = (RecycleImageView) convertView.findViewById(R.id.right_thumb);
      viewHolder.leftUsers = (TextView) convertView.findViewById(R.id.left_users);
      viewHolder.rightUsers = (TextView) convertView.findViewById(R.id.right_users);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (LiveGridViewHolder) convertView.getTag();
    }

    LiveRowPair rowPair = getRow(position);
    // A missing item hides its cell with INVISIBLE rather than GONE, so the cell still takes its
    // space and the other cell keeps its width.
    if (rowPair.left != null) {
      viewHolder.leftContainer.setVisibility(View.VISIBLE);
      viewHolder.leftTitle.setText(rowPair.left.liveName);
      ImageLoader.getInstance().loadImage(rowPair.left.thumb, viewHolder.leftThumb,
        ImageConfig.defaultConfig(), R.drawable.default_home_cover_big);
      viewHolder.leftUsers.setText(String.valueOf(rowPair.left.users));
      // A new listener is bound on each call so it captures this position's row, not one left over
      // from a recycled view.
      viewHolder.leftContainer.setOnClickListener(new LeftLiveClickListener(this, rowPair));
    } else {
      viewHolder.leftContainer.setVisibility(View.INVISIBLE);
    }
    if (rowPair.right != null) {
      viewHolder.rightContainer.setVisibility(View.VISIBLE);
      viewHolder.rightTitle.setText(rowPair.right.liveName);
      ImageLoader.getInstance().loadImage(rowPair.right.thumb, viewHolder.rightThumb,
        ImageConfig.defaultConfig(), R.drawable.default_home_cover_big);
      viewHolder.rightUsers.setText(String.valueOf(rowPair.right.users));
      viewHolder.rightContainer.setOnClickListener(new RightLiveClickListener(this, rowPair));
    } else {
      viewHolder.rightContainer.setVisibility(View.INVISIBLE);
    }

    // Only the first row gets top padding: 5 scaled to pixels in sp units, e.g. 10 px at a scaled
    // density of 2.
    if (position == 0) {
      int marginDP = 5;
      int figure = TypedValue.COMPLEX_UNIT_SP;
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      int margin = (int) TypedValue.applyDimension(figure, marginDP, dm);
      convertView.setPadding(0, margin, 0, 0);
    }

    return convertView;
  }

  public final void setHeaderInfo(LiveTabInfo headerInfo) {
    this.headerInfo = headerInfo;
  }

  /**
   * Null input is ignored. With isRefresh the old lives are dropped first; otherwise the new page
   * is appended, and in both cases the rows are rebuilt from the whole list, e.g. 3 kept lives
   * plus 2 new ones give rows (0,1), (2,3), (4,none).
   */
  public final void loadLives(List<LiveInfo> list, boolean isRefresh) {
    if (list != null) {
      if (isRefresh) {
        liveList.clear();
      }

      rows.clear();
      liveList.addAll(list);
      List<LiveRowPair> rowPairList = rows;
      List<LiveInfo> newList = liveList;

      ArrayList<LiveRowPair> pairs = new ArrayList<LiveRowPair>();

      // two lives per row; the last row may have no right item
      for (int i = 0; i < newList.size(); i += 2) {
        LiveRowPair pair = new LiveRowPair();
        boolean flag = true;

        LiveInfo left = newList.get(i);
        LiveInfo itemAtPositionRight = null;

        // i + 1 past the last index means an odd count, so this row's right item stays null.
        if (i + 1 > newList.size() - 1) {
          flag = false;
        }
        if (flag) {
          itemAtPositionRight = newList.get(i + 1);
        }

        pair.left = left;
        pair.right = itemAtPositionRight;
        pairs.add(pair);
      }
      rowPairList.addAll(pairs);
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the live list itself, not a copy, so a caller's changes affect the next rebuild.
   */
  public final ArrayList<LiveInfo> getLiveList() {
    return liveList;
  }
}
