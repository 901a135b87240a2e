/*
 * Keeps the banner's indicator radio group in step with the gallery selection by checking the
 * radio button that matches the selected position.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.util.CollectionUtils;

/**
 * banner item selected listener
 */
final class BannerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final BannerGallery gallery;

	BannerItemSelectedListener(BannerGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!CollectionUtils.isEmpty(gallery.gallery.getItems())) {
			// The position is reduced modulo the item count, e.g. 5 items and position 12 check
			// child 2, so the group needs at least as many children as there are items.
			gallery.radioGroup.check(gallery.radioGroup.getChildAt(position % gallery.gallery.getItems().size()).getId());
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
