/*
 * Per-item view cache kept as the item view's tag. Countdown views are filled in lazily by
 * updateCountdownView, gifPlaying tracks whether the animated image is loaded, and gift is the
 * item last bound.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.gift.GiftPropsItem;

final class GiftViewHolder {
    TextView nameView;
    TextView priceView;
    TextView countView;
    RecycleImageView giftImage;
    ImageView gifBadge;
    boolean gifPlaying = false;
    GiftPropsItem gift;
    ImageView tagView;
    View countContainer;
    TextView countdownText;
    ProgressBar countdownBar;
}
