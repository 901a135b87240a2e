/*
 * A holder made only of fields: the view fields start null and are filled by whoever inflates the
 * row, while the owning adapter is fixed once by the constructor.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

/**
 * Row views for AudienceListAdapter, stored in the row's tag.
 */
final class AudienceViewHolder {
    CircleImageView avatar;
    ImageView nobleIcon;
    ImageView guardianIcon;
    TextView nameText;
    TextView rankText;
    TextView specialText;
    View rankBackground;
    View specialBackground;
    final AudienceListAdapter adapter;

    AudienceViewHolder(AudienceListAdapter adapter) {
        this.adapter = adapter;
    }
}
