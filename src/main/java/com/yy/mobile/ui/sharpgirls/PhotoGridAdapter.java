/*
 * addPhotos appends to the photo list and redraws. getView maps row index n to photos 3n, 3n+1 and
 * 3n+2 and hides cells past the end of the list. One click listener and one checked-change
 * listener are shared by every cell, and each cell's container and checkbox are tagged with that
 * cell's PhotoInfo. getSelectedPhotos walks the whole list for selected entries, and
 * setSelectionListener stores the callback in the package-visible selectionListener field.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ScreenUtils;
import com.garvato.core.sharpgirl.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local photos laid out three per list row, each with its own checkbox. The checked state
 * lives on each PhotoInfo.
 */
public final class PhotoGridAdapter extends BaseAdapter {
    private LayoutInflater  inflater;
    private List<PhotoInfo> photos = new ArrayList<>();
    Context                 context;
    /**
     * Stored from the constructor; the row grouping in getCount and getView uses the literal 3.
     */
    int                     columns = 0;
    /**
     * A single instance of each listener is attached to every cell of every row. getView tags each
     * container and checkbox with its own PhotoInfo.
     */
    private View.OnClickListener itemClickListener = new CheckBoxToggleClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new SharpGirlCheckedChangeListener(this);
    SelectionChangeListener selectionListener;

    @Override
    public final Object getItem(int position) { return null; }

    public PhotoGridAdapter(final Context context, final int nColumns) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columns = nColumns;
    }

    /**
     * Null or empty input is ignored and causes no redraw. Otherwise the photos are appended after
     * the existing ones and never replace them.
     */
    public final void addPhotos(final List<PhotoInfo> source) {
        if (source != null && source.size() > 0) {
            this.photos.addAll(source);
            notifyDataSetChanged();
        }
    }

    // three photos per row
    @Override 
    public final int getCount() {
        // The photo count divided by 3, rounded up. With 7 photos, 7 % 3 = 1, so the result is 7 /
        // 3 + 1 = 3 rows; 6 photos give 2 rows and 0 photos give 0 rows.
        return this.photos.size() % 3 == 0 ? this.photos.size() / 3 : this.photos.size() / 3 + 1;
    }

    @Override public final long getItemId(int id) { return 0; }

    /**
     * Builds a new list of the photos whose selected flag is set, in grid order. It walks every
     * photo on each call and returns an empty list when none are selected.
     */
    public final List<PhotoInfo> getSelectedPhotos() {
        List<PhotoInfo> selected;

        selected = new ArrayList<PhotoInfo>();
        for (PhotoInfo pi : photos) {
            if (pi.selected) {
                selected.add(pi);
            }
        }
        return selected;
    }

    @Override public final View getView(int index, View convertView, ViewGroup parent) {
        SharpGirlItemHolder holder;
        
        // Listeners, view lookups and image sizes are set up only when a row is inflated. Recycled
        // rows get them back through the holder tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_sharpgirl_photo, parent, false);
            holder = new SharpGirlItemHolder(this, (byte) 0);

            holder.firstContainer = convertView.findViewById(R.id.sharpgirl_first_container);
            holder.firstContainer.setOnClickListener(this.itemClickListener);
            holder.firstCheckBox = (CheckBox) holder.firstContainer.findViewById(R.id.sharpgirl_checkbox);
            holder.firstCheckBox.setOnCheckedChangeListener(this.checkListener);
            holder.firstImage = (RecycleImageView) convertView.findViewById(R.id.sharpgirl_first_image);

            holder.secondContainer = convertView.findViewById(R.id.sharpgirl_second_container);
            holder.secondContainer.setOnClickListener(this.itemClickListener);
            holder.secondCheckBox = (CheckBox) holder.secondContainer.findViewById(R.id.sharpgirl_checkbox);
            holder.secondCheckBox.setOnCheckedChangeListener(this.checkListener);
            holder.secondImage = (RecycleImageView) convertView.findViewById(R.id.sharpgirl_second_image);

            holder.thirdContainer = convertView.findViewById(R.id.sharpgirl_third_container);
            holder.thirdContainer.setOnClickListener(this.itemClickListener);
            holder.thirdCheckBox = (CheckBox) holder.thirdContainer.findViewById(R.id.sharpgirl_checkbox);
            holder.thirdCheckBox.setOnCheckedChangeListener(this.checkListener);
            holder.thirdImage = (RecycleImageView) convertView.findViewById(R.id.sharpgirl_third_image);

            Point point;
            int   size;

            point = ScreenUtils.getScreenSize(this.context);
            // Each image height is a third of the screen width after subtracting 10 dp. With a
            // 1080 px width and dpToPx returning 30, size is (1080 - 30) / 3 = 350. The value is
            // computed only at inflation, so a recycled row keeps the height it was created with.
            size = (int) (((float) point.x - ScreenUtils.dpToPx(10.0F, this.context)) / 3.0F);
            RelativeLayout.LayoutParams params;

            params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, size);
            holder.firstImage.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, size);
            holder.secondImage.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, size);
            holder.thirdImage.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (SharpGirlItemHolder) convertView.getTag();
        }

        // With 7 photos, row 2 starts at 6: it shows photo 6, and the second and third cells are
        // hidden because 7 and 8 are not below 7.
        int start = index * 3;
        
        if (start < this.photos.size()) {
            holder.firstContainer.setVisibility(View.VISIBLE);
            PhotoInfo pi = this.photos.get(start);
            
            holder.firstContainer.setTag(pi);
            // The tags are set before setChecked because setChecked fires the checked-change
            // listener when the state changes. Any listener reading the tag during that callback
            // then sees this cell's photo, not the one the recycled row showed before.
            holder.firstCheckBox.setTag(pi);
            holder.firstCheckBox.setChecked(pi.selected);
            
            String url = null;
            // The full image path is preferred, and thumbPath is used only when imagePath is
            // empty.
            if (CollectionUtils.isEmpty(pi.imagePath)) {
                url = pi.thumbPath;
            } else {
                url = pi.imagePath;
            }

            ImageLoader.getInstance().loadImage(url, holder.firstImage, ImageConfig.defaultImageConfig());
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row layout.
            holder.firstContainer.setVisibility(View.INVISIBLE);
        }

        if (start + 1 < this.photos.size()) {
            holder.secondContainer.setVisibility(View.VISIBLE);
            PhotoInfo pi = this.photos.get(start + 1);
            
            holder.secondContainer.setTag(pi);
            holder.secondCheckBox.setTag(pi);
            holder.secondCheckBox.setChecked(pi.selected);
            
            String url = null;
            if (CollectionUtils.isEmpty(pi.imagePath)) {
                url = pi.thumbPath;
            } else {
                url = pi.imagePath;
            }

            ImageLoader.getInstance().loadImage(url, holder.secondImage, ImageConfig.defaultImageConfig());
        } else {
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }

        if (start + 2 < this.photos.size()) {
            holder.thirdContainer.setVisibility(View.VISIBLE);
            PhotoInfo pi = this.photos.get(start + 2);
            
            holder.thirdContainer.setTag(pi);
            holder.thirdCheckBox.setTag(pi);
            holder.thirdCheckBox.setChecked(pi.selected);
            
            String url = null;
            if (CollectionUtils.isEmpty(pi.imagePath)) {
                url = pi.thumbPath;
            } else {
                url = pi.imagePath;
            }
            
            ImageLoader.getInstance().loadImage(url, holder.thirdImage, ImageConfig.defaultImageConfig());
        } else {
            holder.thirdContainer.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public final void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
