/*
 * Binds the same-song list: each row shows an item's owner name, description, share and watch
 * counts and cover image, and gets click handlers for its avatar and share button. Rows are
 * recycled through a SameSongViewHolder stored as the view tag. Avatar taps go through
 * SameSongItemClickListener to the activity's shared item listener, and share taps go through
 * SameSongShareClickListener to ShenquShare. The fragment owns paging and refresh, and fills the
 * list that getItems returns.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

final class SameSongAdapter extends BaseAdapter {

    /**
     * Backing list; the adapter only reads it, and the fragment changes it through getItems.
     */
    private List<ShenquDetailMarshall> items = new ArrayList<ShenquDetailMarshall>();
    Context context;
    final ShenquSameSongFragment fragment;

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    public SameSongAdapter(ShenquSameSongFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position outside 0..size-1, for example -1 or size.
     */
    public ShenquDetailMarshall getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SameSongViewHolder holder = null;
        // A fresh row is inflated and its views looked up once; a recycled row reuses the holder
        // from its tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shenqu_same_song, null);
            holder = new SameSongViewHolder(this);
            holder.position = position;
            holder.titleView = (TextView) view.findViewById(R.id.author_name);
            holder.descView = (TextView) view.findViewById(R.id.shenqu_desc);
            holder.shareCountView = (TextView) view.findViewById(R.id.share_count);
            holder.coverImage = (RecycleImageView) view.findViewById(R.id.shenqu_snapshot);
            holder.watchCountView = (TextView) view.findViewById(R.id.watch_view);
            view.setTag(holder);
        } else {
            holder = (SameSongViewHolder) view.getTag();
        }
        // The list view asks only for positions within 0..getCount()-1, so the item is not null
        // here.
        ShenquDetailMarshall item = getItemAt(position);
        holder.titleView.setText(item.ownername);
        holder.descView.setText(item.resdesc);
        holder.shareCountView.setText(item.getShareCount());
        // Watch count formatting is delegated to the fragment.
        holder.watchCountView.setText(fragment.wrapWatchCount(Integer.valueOf(item.getWatchCount())));

        // New listeners are attached on every bind, so a recycled row acts on its current position
        // rather than the one it was first built for.
        view.findViewById(R.id.song_item_avatar).setOnClickListener(new SameSongItemClickListener(this, position));
        view.findViewById(R.id.song_item_share).setOnClickListener(new SameSongShareClickListener(this, position, holder));
        ImageLoader.getInstance().loadImage(item.snapshoturl, holder.coverImage, ImageConfig.getDefault(), R.drawable.default_author);
        return view;
    }


    /**
     * Returns the live list, not a copy, so changes made through it show only after
     * notifyDataSetChanged.
     */
    public final List<ShenquDetailMarshall> getItems() {
        return items;
    }
}
