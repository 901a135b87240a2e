/*
 * Row holder that keeps the BannerGallery view of a banner row.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.BannerGallery;

public final class BannerHolder {
    public BannerGallery banner;
}
