/*
 * Handles a tap in the product list: stores the chosen product on the activity, decides whether
 * custom-amount input applies, sets the product spinner's title, colour and price line, closes its
 * popup and refreshes input visibility.
 */
package com.yy.mobile.ui.pay;

import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.ProductInfo;
import com.yy.mobile.R;

import java.math.BigDecimal;

/**
 * <p>
 * Product spinner select listener
 */
final class PayItemClickListener implements AdapterView.OnItemClickListener {
	final YYPayStoreActivity activity;

	PayItemClickListener(YYPayStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		activity.mCurrentPInfo = (ProductInfo) parent.getItemAtPosition(position);

		// toggle between built-in product lists and custom product mode
		
		if(activity.mCurrentPayType.equals(PayType.Sms))
		{
			// Under Sms payment no position turns on custom input; for other types only the last
			// row does, for example position 4 of 5.
			activity.mIsCustomProcut = false;
		}
		else
		{
			activity.mIsCustomProcut = position == parent.getCount() - 1;
		}
		//double spinner
		if (activity.mCurrentPInfo.name.equals(activity.getString(R.string.yy_pay_self_define_amount))){
			// The custom-amount entry is matched by its display name, not by its position, to pick
			// the spinner title colour.
			activity.mYYPayStoreView.getProductSpinner().setTitleWithColor(activity.mCurrentPInfo.name,
					activity.getResources().getColor(R.color.yy_pay_spinner_item));
		}
		else
			activity.mYYPayStoreView.getProductSpinner().setTitleWithColor(activity.mCurrentPInfo.name,
					activity.getResources().getColor(
							R.color.yy_pay_product_double_spinner_top_text));


		//price info
		String strPrice = null;
		String s = activity.getContext().getResources()
				.getString(R.string.yy_pay_spinner_product_item_price);

		if(activity.mCurrentPInfo.name.equals(activity.getString(R.string.yy_pay_self_define_amount)))
			strPrice = null;
		else
		{
			// Other products show their price through the shared price format string; the custom
			// entry leaves the bottom text null.
			BigDecimal amount = new BigDecimal(activity.mCurrentPInfo.price);
			strPrice = amount.toString();
			strPrice = String.format(s, strPrice);
		}

		activity.mYYPayStoreView.getProductSpinner().setBottomText(strPrice);
		activity.mYYPayStoreView.getProductSpinner().setPopupShown(false);
		activity.mYYPayStoreView.updateInputVisibility();
	}
}
