/*
 * Per-view tag for BannerImageAdapter rows, holding the image view to load into.
 */
package com.yy.mobile.ui.widget;

import com.yy.mobile.image.RecycleImageView;

final class ImageHolder {
	RecycleImageView imageView;
    final BannerImageAdapter owner;

    ImageHolder(BannerImageAdapter owner) {
        this.owner = owner;
    }
}
