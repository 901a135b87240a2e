/*
 * Caches the views of one home page item (container, icon, title lines, a badge block and a
 * footer) so they are looked up once per row.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class HomePageItemHolder {

	View container;
	RecycleImageView icon;
	TextView titleText;
	TextView subtitleText;

	View badgeContainer;
	RecycleImageView badgeIcon;
	TextView badgeTitle;
	TextView badgeSubtitle;
	TextView badgeExtra;

	View footer;
}
