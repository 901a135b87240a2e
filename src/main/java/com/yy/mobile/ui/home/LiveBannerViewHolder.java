/*
 * Plain holder of view references for one live banner row; it has no behaviour of its own.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class LiveBannerViewHolder {
    View badgeContainer;
    View divider;
    TextView title;
    View rootView = null;
    RecycleImageView icon = null;
    RecycleImageView image = null;
    RecycleImageView secondImage = null;
    TextView text = null;
}
