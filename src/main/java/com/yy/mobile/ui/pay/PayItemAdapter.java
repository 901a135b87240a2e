/*
 * List adapter that renders products as name and price rows. setItems supplies the list and a
 * flag: when prices are shown, every row is a priced product; otherwise the last row is a
 * custom-amount entry with no price. Rows reuse their views through a holder stored in the row's
 * tag.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvato.core.pay.ProductInfo;
import com.yy.mobile.R;

import java.math.BigDecimal;
import java.util.List;

public final class PayItemAdapter implements ListAdapter {
	final YYPayStoreActivity activity;
	/**
	 * Set only by setItems; getCount reads it without a null check, so setItems must run before
	 * the list asks for a count, while isEmpty treats null as empty.
	 */
	private List<ProductInfo> items;
	private LayoutInflater inflater;
	private boolean showPrices;

	public PayItemAdapter(YYPayStoreActivity activity, Context c) {
		this.activity = activity;
		inflater = LayoutInflater.from(c);
	}

	public void setItems(List<ProductInfo> items, boolean showPrices) {
		this.items = items;
		this.showPrices = showPrices;
	}



	@Override
	public int getCount() {
		return items.size();
	}



	@Override
	public Object getItem(int position) {
		return items.get(position);
	}



	@Override
	public long getItemId(int position) {
		return 0;
	}



	@Override
	public int getViewTypeCount() {
		return 1;
	}



	@Override
	public boolean hasStableIds() {
		return false;
	}



	@Override
	public int getItemViewType(int position) {
		return 0;
	}



	@Override
	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}


	/**
	 * Observers are not kept, so replacing the items sends no change notification from this
	 * adapter.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayItemViewHolder holder = null;
		// A fresh row inflates the layout and caches its two text views in a holder; a recycled
		// row gets that holder back from its tag.
		if (convertView == null) {
			holder = new PayItemViewHolder(this);
			convertView = inflater.inflate(
			        R.layout.yy_pay_mobile_tel_charge_option_item, null);
			holder.nameView = (TextView) convertView
			        .findViewById(R.id.yy_tel_charge_option_item_text);
			holder.priceView = (TextView) convertView
			        .findViewById(R.id.yy_tel_charge_option_item_price);
			convertView.setTag(holder);

		} else {
			holder = (PayItemViewHolder) convertView.getTag();
		}
		// The name colour is reset on every bind because a recycled row may still carry the
		// custom-entry colour.
		holder.nameView.setTextColor(activity.getResources().getColor(
		        R.color.yy_pay_spinner_popup_text));
		if (showPrices) {
			String s = activity.getContext().getResources()
			        .getString(R.string.yy_pay_spinner_product_item_price);
			// The price string is parsed with BigDecimal and printed with toString, so a value
			// like "10.50" keeps its scale when it fills the format's argument.
			BigDecimal amount = new BigDecimal(((ProductInfo) getItem(position)).price);
			holder.nameView.setText(((ProductInfo) getItem(position)).name);
			holder.priceView.setText(String.format(s, amount.toString()));
		} else {
			// With five items, position 4 is the custom entry and positions 0 to 3 are products.
			boolean isCustomItem = position == items.size() - 1;
			if (isCustomItem) {
				holder.nameView
				        .setText(activity.getString(R.string.yy_pay_self_define_amount));
				holder.nameView.setTextColor(
						activity.getResources().getColor(
								R.color.yy_pay_spinner_item));
				holder.priceView.setText(null);
			} else {
				String s = activity.getContext().getResources()
				        .getString(R.string.yy_pay_spinner_product_item_price);

				if (((ProductInfo) getItem(position)).price != null) {
					BigDecimal amount = new BigDecimal(((ProductInfo) getItem(position)).price);
					holder.nameView.setText(((ProductInfo) getItem(position)).name);
					holder.priceView.setText(String.format(s, amount.toString()));
				} else {
					// A product without a price gets an empty price column.
					holder.priceView.setText(null);
				}
			}
		}
		return convertView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
    public boolean isEnabled(int pos) {
	    return true;
    }

	@Override
    public boolean areAllItemsEnabled() {
	    return true;
    }
}
