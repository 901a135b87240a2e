/*
 * Holds the title, container, thumbnail and user-count views for both cells of one grid row,
 * filled once at inflation.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class LiveGridViewHolder {

  TextView leftTitle;
  TextView rightTitle;
  View leftContainer;
  View rightContainer;
  RecycleImageView leftThumb;
  RecycleImageView rightThumb;
  TextView leftUsers;
  TextView rightUsers;
}
