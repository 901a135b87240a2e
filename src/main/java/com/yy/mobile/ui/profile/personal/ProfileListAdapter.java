/*
 * Shows access entries as channel rows using the myfavorlist_item layout: logo, top name, ASID
 * number, online count and a favorite marker, with clicks going to FavorLatestClickListener.
 * setItems swaps the list without notifying, while updateChecked changes favorite flags in place
 * and notifies.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.LoadingAnimator;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProfileListAdapter extends BaseAdapter {

  private List<AccessEntry> items = new ArrayList<AccessEntry>();
  Context context;
  public String keyword = "";

  public ProfileListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  /**
   * Returns null for a position out of range instead of throwing.
   */
  private AccessEntry itemAt(final int position) {
    return position < 0 || position >= items.size() ? null : items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public final Object getItem(int position) {
    return itemAt(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // position must be in range, because the entry is used below without a null check.
    AccessEntry ae = itemAt(position);

    MyChannelViewHolder holder;

    // A row is inflated only when there is no view to recycle, and its MyChannelViewHolder is kept
    // in the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myfavorlist_item, parent, false);

      holder = new MyChannelViewHolder();
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_playing_channle_name);
      holder.dateView = (TextView) convertView.findViewById(R.id.tv_playing_channle_anchor);
      holder.countView = (TextView) convertView.findViewById(R.id.tv_favor_cnt);
      holder.coverView = (RecycleImageView) convertView.findViewById(R.id.iv_channle_logo);
      holder.iconView = (ImageView) convertView.findViewById(R.id.iv_favor_icon);

      convertView.setTag(holder);
    } else {
      holder = (MyChannelViewHolder) convertView.getTag();
    }

    // A new listener is set on every bind, because a recycled row may now show a different entry.
    convertView.setOnClickListener(new FavorLatestClickListener(this, ae));

    // An empty logo url shows the default channel logo without calling the image loader.
    if (!StringUtils.isEmpty(ae.getChannelLogo())) {
      ImageLoader.getInstance().displayImage(ae.getChannelLogo(), holder.coverView, ImageConfig.getDefault(), R.drawable.ic_channel_logo_default);
    } else {
      holder.coverView.setImageResource(R.drawable.ic_channel_logo_default);
    }

    // dateView gets the top name and nameView gets the ASID number.
    holder.dateView.setText(ae.getChannelTopName());
    holder.nameView.setText(String.valueOf(ae.getTopASid()));
    // Favorites show the animated marker. Other rows keep its space by making it INVISIBLE.
    if (ae.isFavorite()) {
      holder.iconView.setVisibility(View.VISIBLE);
      LoadingAnimator.showLoading(holder.iconView);

    } else {
      holder.iconView.setVisibility(View.INVISIBLE);
    }
    holder.countView.setText(String.valueOf(ae.getOnlineCount()));

    return convertView;
  }

  @Override public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  /**
   * Stores the given list reference, and nothing is redrawn until notifyDataSetChanged.
   */
  public final void setItems(List<AccessEntry> items) {
    this.items = items;
  }

  public final List<AccessEntry> getItems() {
    return items;
  }

  /**
   * Keys are top sids as decimal strings; for example, top sid 456 matches the key "456". A null
   * or empty map changes nothing and skips the notify.
   */
  public final void updateChecked(Map<String, Boolean> updateResult) {
    if (updateResult != null && !updateResult.isEmpty()) {
      for (AccessEntry ae : items) {
        String topSid = String.valueOf(ae.getTopSid());
        if (updateResult.containsKey(topSid)) {
          ae.setFavorite(updateResult.get(topSid));
        }
      }
      super.notifyDataSetChanged();
    }
  }
}
