/*
 * Shows access entries as channel rows: logo, top name, ASID number, online count, a favorite
 * marker, and a sprite picked from the entry position and the login user's gender. setItems swaps
 * the list without notifying, so rows redraw only after notifyDataSetChanged. updateChecked
 * changes favorite flags in place and notifies by itself. A click on a row goes to
 * ProfileItemClickListener with that row's entry.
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
import com.yy.mobile.ui.utils.SpriteBitmapCache;
import com.garvato.core.CoreManager2;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProfileItemAdapter extends BaseAdapter {

  private List<AccessEntry> items = new ArrayList<AccessEntry>();
  Context context;
  /**
   * Read once, when the adapter is built. It may be null, and then every row uses the male sprite.
   */
  private UserInfo loginUser;

  public ProfileItemAdapter(Context context) {
    this.context = context;
    loginUser = CoreManager2.getUserCore().getCacheLoginUserInfo();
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
    // Every row reports id 0, so ids cannot tell rows apart.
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

    ProfileItemViewHolder holder;

    // A row is inflated only when there is no view to recycle. The holder goes into the tag so
    // that later binds skip findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);

      holder = new ProfileItemViewHolder();
      holder.numberText = (TextView) convertView.findViewById(R.id.tv_playing_channle_name);
      holder.nameText = (TextView) convertView.findViewById(R.id.tv_playing_channle_anchor);
      holder.countText = (TextView) convertView.findViewById(R.id.tv_favor_cnt);
      holder.avatarImage = (RecycleImageView) convertView.findViewById(R.id.iv_channle_logo);
      holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_favor_icon);
      holder.genderImage = (ImageView) convertView.findViewById(R.id.level_icon_1);

      convertView.setTag(holder);
    } else {
      holder = (ProfileItemViewHolder) convertView.getTag();
    }

    // A new listener is set on every bind, because a recycled row may now show a different entry.
    convertView.setOnClickListener(new ProfileItemClickListener(this, ae));

    // An empty logo url shows the default channel logo without calling the image loader.
    if (!StringUtils.isEmpty(ae.getChannelLogo())) {
      ImageLoader.getInstance().displayImage(ae.getChannelLogo(), holder.avatarImage, ImageConfig.getDefault(), R.drawable.ic_channel_logo_default);
    } else {
      holder.avatarImage.setImageResource(R.drawable.ic_channel_logo_default);
    }

    holder.nameText.setText(ae.getChannelTopName());
    holder.numberText.setText(String.valueOf(ae.getTopASid()));
    // Favorites show the marker with the loading animation. Other rows make it INVISIBLE, which
    // keeps its space so the layout does not shift.
    if (ae.isFavorite()) {
      holder.checkImage.setVisibility(View.VISIBLE);
      LoadingAnimator.showLoading(holder.checkImage);

    } else {
      holder.checkImage.setVisibility(View.INVISIBLE);
    }
    holder.countText.setText(String.valueOf(ae.getOnlineCount()));

    // The male sprite is used when the login user is male or unknown.
    boolean isMale = loginUser != null ? loginUser.gender == Gender.Male : true;
    holder.genderImage.setImageBitmap(SpriteBitmapCache.getSprite(ae.position, isMale, false));

    return convertView;
  }

  @Override public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  /**
   * Stores the given list reference, so later changes to that list show up in the adapter.
   */
  public final void setItems(List<AccessEntry> items) {
    this.items = items;
  }

  public final List<AccessEntry> getItems() {
    return items;
  }

  /**
   * Keys are top sids written as decimal strings; for example, an entry with top sid 123 takes the
   * value stored under "123". A null or empty map changes nothing and does not notify.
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
