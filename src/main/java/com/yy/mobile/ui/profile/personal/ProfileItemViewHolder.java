/*
 * Per-row view cache, stored as the tag of each ProfileItemAdapter row so each inflated row looks
 * up its views only once.
 */
package com.yy.mobile.ui.profile.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ProfileItemViewHolder {
  ImageView genderImage;
  ImageView checkImage;
  TextView countText;
  RecycleImageView avatarImage;
  TextView numberText, nameText;
}
