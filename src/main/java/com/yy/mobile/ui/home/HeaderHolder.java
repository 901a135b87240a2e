/*
 * Plain view holder caching a header's title text and divider view.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

public final class HeaderHolder {
	public TextView titleText;
	public View divider;
}
