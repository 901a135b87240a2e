/*
 * Builds one full-size, center-cropped image view per banner position and asks ImageLoader to fill
 * it from the item's thumb when the item is a BannerInfo. Each new view carries an ImageHolder
 * tag, so a recycled view gives back its image view without a lookup.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.yy.mobile.framework.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.banner.BannerAdapter;
import com.garvato.core.live.gson.BannerInfo;

/**
 * the image banner Adapter
 */
public final class BannerImageAdapter<T> extends BannerAdapter<T> {

	public BannerImageAdapter(Context context) {
        super(context);
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		// A new view stores its holder as its tag, and a recycled one is expected to carry that
		// tag, so convertView must come from this adapter.
		if (convertView == null) {
			RecycleImageView recycleImageView = new RecycleImageView(context);
			recycleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			recycleImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			holder = new ImageHolder(this);
			holder.imageView = recycleImageView;
			convertView = recycleImageView;
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		T banner = getItem(position);
		// Null items and items of other types get no load call, so a recycled view keeps the image
		// it last showed.
		if (banner != null && banner instanceof BannerInfo)
			ImageLoader.getInstance().loadImage((((BannerInfo) banner).thumb), holder.imageView, ImageConfig.defaultImageConfig(), R.drawable.homepage_default);
		return convertView;
	}
}
