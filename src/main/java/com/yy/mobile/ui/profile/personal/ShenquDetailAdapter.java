/*
 * Adapts a list of ShenquDetailMarshall items to list rows showing the owner name, song name,
 * cover image and share count. Rows are inflated once and then recycled through a ShenquViewHolder
 * kept in each row's tag. Every bind attaches new row and share click listeners that carry the row
 * position back into the adapter.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

public final class ShenquDetailAdapter extends BaseAdapter {
    /**
     * Backing list for every row. It is created as an ArrayList, which ShenquItemClickListener
     * relies on when it casts it.
     */
    List<ShenquDetailMarshall> details = new ArrayList();
    Context context;

    public ShenquDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.details.size();
    }

    @Override
    public final Object getItem(int i) {
        return getDetailAt(i);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public final long getItemId(int i) {
        return 0;
    }

    /**
     * Out-of-range indexes return null instead of throwing. With 3 details, index 3 or -1 gives
     * null, and 0 to 2 give items.
     */
    public final ShenquDetailMarshall getDetailAt(int idx) {
        if (idx < 0 || idx >= this.details.size()) {
            return null;
        }
        return this.details.get(idx);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        ShenquViewHolder v;
        ShenquDetailMarshall d = getDetailAt(position);
        // A new row is inflated and its views cached in a holder stored as the tag only when
        // convertView is null. A recycled row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(2130903214, viewGroup, false);
            v = new ShenquViewHolder(this);
            v.ownerView = (TextView) convertView.findViewById(2131231442);
            v.songView = (TextView) convertView.findViewById(2131231441);
            v.coverView = (RecycleImageView) convertView.findViewById(2131231440);
            v.shareCountView = (TextView) convertView.findViewById(2131231444);
            v.shareView = (ImageView) convertView.findViewById(2131231443);
            convertView.setTag(v);
        } else {
            v = (ShenquViewHolder) convertView.getTag();
        }
        v.ownerView.setText(d.ownername);
        // The cover is loaded with the default image config and a fixed fallback argument,
        // replacing whatever image the recycled row showed.
        ImageLoader.getInstance().loadImage(d.snapshoturl, v.coverView, ImageConfig.getDefault(), 2130837973);
        v.songView.setText(d.songname);
        v.shareCountView.setText(d.getShareCount());
        // Listeners are rebuilt on each bind so they capture the current position, not the one the
        // recycled row had before.
        convertView.setOnClickListener(new ShenquItemClickListener(this, position));
        v.shareView.setOnClickListener(new ShenquShareClickListener(this, position));
        return convertView;
    }

    /**
     * Returns the backing list itself, so changes made through it change the adapter's rows.
     */
    public final List<ShenquDetailMarshall> getDetailList() {
        return this.details;
    }
}
