/*
 * Caches a product row's name and price text views so that recycled rows skip the lookups.
 */
package com.yy.mobile.ui.pay;

import android.widget.TextView;

final class PayItemViewHolder {
	public TextView nameView;
	public TextView priceView;
	final PayItemAdapter adapter;

	PayItemViewHolder(PayItemAdapter adapter) {
		this.adapter = adapter;
	}
}
