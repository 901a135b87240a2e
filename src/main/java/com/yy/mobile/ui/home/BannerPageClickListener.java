/*
 * Holds the BannerPageFragment it is built with and is registered as a view's click handler.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class BannerPageClickListener implements View.OnClickListener {

	final BannerPageFragment bannerPageFragment;

	BannerPageClickListener(BannerPageFragment bannerPageFragment) {
		this.bannerPageFragment = bannerPageFragment;
	}

	@Override
	public final void onClick(View view) {

	}

}
