/*
 * Feeds a list view with local photo albums, one row per album. addAlbums appends to an in-memory
 * list and redraws, and getCount and getAlbum read that same list. getView reuses rows through an
 * AlbumViewHolder kept as the row view's tag. Each row loads a cover image through the shared
 * ImageLoader and shows the album's folder name and its image count.
 */
package com.yy.mobile.ui.sharpgirls;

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
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.sharpgirl.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public final class AlbumAdapter extends BaseAdapter {
    /**
     * Starts empty and only grows, because addAlbums appends and nothing here removes or replaces
     * entries.
     */
    private List<AlbumInfo> albums = new ArrayList<>();
    private LayoutInflater  inflater;

    @Override
    public final Object getItem(final int position) {
        return getAlbum(position);
    }

    public AlbumAdapter(final Context context){
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Null or empty input adds nothing, but notifyDataSetChanged still runs, so the list redraws
     * either way.
     */
    public final void addAlbums(final List<AlbumInfo> source) {
        if (source != null && source.size() > 0) {
            this.albums.addAll(source);
        }
        notifyDataSetChanged();
    }

    @Override public final int getCount() {
        return this.albums.size();
    }

    /**
     * Position must lie in 0..getCount()-1, because ArrayList.get throws IndexOutOfBoundsException
     * outside that range.
     */
    public final AlbumInfo getAlbum(final int position) { return this.albums.get(position); }

    @Override public final long getItemId(int id) { return 0; }

    @Override public final View getView(int pos, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        
        // A new row is inflated and its three child views are looked up once. A recycled row takes
        // them back from its tag, so findViewById is not repeated on every scroll.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sharpgirl_album, parent, false);
            holder = new AlbumViewHolder(this);
            holder.image = (RecycleImageView) convertView.findViewById(R.id.sharpgirl_album_cover);
            holder.title = (TextView) convertView.findViewById(R.id.sharpgirl_album_title);
            holder.count = (TextView) convertView.findViewById(R.id.sharpgirl_album_count);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        
        final AlbumInfo album = getAlbum(pos);
        Logger2.debug(this, "devuser, LocalAlbumModel.AlbumInfo2 = " + album);
        // A null entry returns the row unchanged, so a recycled row keeps the previous album's
        // content.
        if (album != null) {
            String url = null;
            // The thumbnail is preferred, and the full image path is used only when thumbPath is
            // empty.
            if (CollectionUtils.isEmpty(album.thumbPath)) {
                url = album.imagePath;
            } else {
                url = album.thumbPath;
            }
            ImageLoader.getInstance().loadImage(url, holder.image, ImageConfig.defaultImageConfig());
            holder.title.setText(album.folderName);
            // An imageCount of 12 shows as "(12)".
            holder.count.setText("(" + album.imageCount + ")");
        }
        
        return convertView;
    }

}
