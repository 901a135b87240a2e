/*
 * List adapter for subscribed lives that highlights the one matching the user's current channel.
 * Rows show icon, name and user count; the matching row gets its own background color and its
 * action button, while the others show an animated live badge instead. The channel core is fetched
 * once at construction and queried on every getView, so the highlight follows the current channel
 * whenever the list redraws.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionAdapter extends BaseAdapter {

  List<SubscriptionInfo> items = new ArrayList<SubscriptionInfo>();
  int listType;
  Context context;
  IChannelCore channelCore;
  SubscriptionFragment subFragment;
  private int checkedPosition;

  @Override public final Object getItem(int position) {
    return getSubscription(position);
  }

  /**
   * context must be a BaseActivity, since it is cast to one to get the sub fragment; items is kept
   * by reference and may be null.
   */
  public SubscriptionAdapter(Context context, List<SubscriptionInfo> items, int listType) {
    this.context = context;
    this.items = items;
    this.listType = listType;
    this.channelCore = CoreManager.getCore(IChannelCore.class);
    this.subFragment = SubManager.getInstance().getSubFragment((BaseActivity) this.context);
  }

  /**
   * A null list counts as empty.
   */
  @Override public final int getCount() {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }

  /**
   * Returns null for a null list or an index outside 0 to size-1 instead of throwing.
   */
  public final SubscriptionInfo getSubscription(int position) {
    if (this.items == null || position < 0 || position >= this.items.size()) {
      return null;
    }
    return this.items.get(position);
  }

  @Override public final long getItemId(int position) {
    return position;
  }

  public final void setCheckedPosition(int position) {
    this.checkedPosition = position;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    SubscriptionHolder viewHolder = null;
    // The parent must be a ListView; it is passed to each row's remove handler.
    final ListView listView = (ListView) parent;
    if (convertView == null) {
      viewHolder = new SubscriptionHolder(this);
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Inflated without a parent, so the root's layout params from XML are not applied.
      convertView = inflater.inflate(R.layout.list_item_recent_column, null);
      viewHolder.image = (RecycleImageView) convertView.findViewById(R.id.iv_icon);
      viewHolder.name = (TextView) convertView.findViewById(R.id.tv_title);
      viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_describe);
      viewHolder.actionButton = (Button) convertView.findViewById(R.id.tv_delete);
      viewHolder.badge = (ImageView) convertView.findViewById(R.id.im_living);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (SubscriptionHolder) convertView.getTag();
    }
    // 45 sp converted to pixels, e.g. 90 px at a scaled density of 2, used as both the width and
    // the height of the loaded icon.
    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45,
      context.getResources().getDisplayMetrics());
    ImageLoader.getInstance().loadSizedImage(items.get(position).thumb, viewHolder.image,
      size, size, R.drawable.default_icon, R.drawable.default_icon);
    viewHolder.name.setText(items.get(position).liveName);
    viewHolder.desc.setText(String.valueOf(items.get(position).users));
    viewHolder.badge.setVisibility(View.VISIBLE);
    ViewGroup layout = (ViewGroup) convertView.findViewById(R.id.channel_item_layout);
    ChannelInfo channelInfo = channelCore.getCurrentChannelInfo();
    // highlight the channel the user is currently in
    if (channelInfo.topSid == items.get(position).sid && channelInfo.subSid == items.get(position).ssid) {
      viewHolder.actionButton.setVisibility(View.VISIBLE);
      viewHolder.badge.setVisibility(View.GONE);
      layout.setBackgroundColor(0xffffefc8);
      // The badge is hidden for the current channel and any running animation is stopped, so a
      // recycled view does not keep animating.
      if (viewHolder.badge.getDrawable() instanceof AnimationDrawable) {
        final AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.badge.getDrawable();
        animationDrawable.stop();
      }
    } else {
      viewHolder.actionButton.setVisibility(View.GONE);
      viewHolder.badge.setVisibility(View.VISIBLE);
      // The animation resource is set again on every bind so the badge drawable is started for
      // this row.
      viewHolder.badge.setImageResource(R.anim.channel_head_bg);
      if (viewHolder.badge.getDrawable() instanceof AnimationDrawable) {
        final AnimationDrawable animationDrawable =(AnimationDrawable) viewHolder.badge.getDrawable();
        animationDrawable.start();
      }
      layout.setBackgroundColor(0xfff1f1f1);
    }
    // A new handler is bound on every call so it carries this row's position, not a stale one from
    // the recycled view.
    viewHolder.actionButton.setOnClickListener(new ChannelRemoveClickListener(this, position, listView));
    return convertView;
  }
}
