/*
 * Plain holder of view references for one live card row; it has no behaviour of its own.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class LiveCardViewHolder {
    TextView extra;
    TextView price;
    TextView subtitle;
    TextView tag;
    TextView title;
    View rootView = null;
    View divider = null;
    RecycleImageView image = null;
}
