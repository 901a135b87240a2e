/*
 * Adapts the fragment's list of photo maps to grid cells. Each cell's "url" is loaded into a
 * RecycleImageView through the shared ImageLoader, using the small-image config and a default
 * drawable while loading. Item IDs are simply positions.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;

import java.util.List;
import java.util.Map;

final class PhotoGridAdapter extends BaseAdapter {

    final AnchorPhotoFragment fragment;

    private Activity activity;
    /**
     * Holds the raw list passed to the constructor. getView expects each element to be a map with
     * a "url" key.
     */
    private List<Map<String, String>> images;
    private int defaultImageRes = R.drawable.morentu_dianzan;

    public PhotoGridAdapter(AnchorPhotoFragment fragment, Activity activity,
            List images) {
        this.fragment = fragment;
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates a fresh cell before the image load
        // starts.
        View v = activity.getLayoutInflater().inflate(
                R.layout.layout_photogridview_item, null);
        Map<String, String> item = this.images.get(position);
        RecycleImageView image = (RecycleImageView) v
                .findViewById(R.id.gridview_image);
        ImageLoader.getInstance().loadImage(item.get("url"), image, ImageConfig.smallImageConfig(),
                defaultImageRes);
        return v;

    }

}
