/*
 * On click, copies the order extras from the phone-number activity's launching intent into a new
 * intent, adds the typed number, and starts the confirm activity with it.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.view.View;

final class ConfirmTelPayListener implements View.OnClickListener {
	final YYPayTelNumActivity activity;

	ConfirmTelPayListener(YYPayTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = activity.getIntent();
		Intent orderIntent = new Intent(activity.getContext(),
		        YYPayConfirmActivity.class);

		// Each extra keeps its key; when a numeric extra is absent its default is copied instead,
		// so the amount becomes 1 and the pay type and both charges become 0.
		orderIntent.putExtra("field_account",
		        intent.getStringExtra("field_account"));
		orderIntent.putExtra("field_amount",
		        intent.getIntExtra("field_amount", 1));
		orderIntent.putExtra("field_approach",
		        intent.getStringExtra("field_approach"));
		orderIntent.putExtra("field_charge_amount",
		        intent.getDoubleExtra("field_charge_amount", 0));
		orderIntent.putExtra("field_product_name",
		        intent.getStringExtra("field_product_name"));
		orderIntent.putExtra("field_product_id",
		        intent.getStringExtra("field_product_id"));
		orderIntent.putExtra("field_return_uri",
		        intent.getStringExtra("field_return_uri"));
		orderIntent.putExtra("field_pay_type",
		        intent.getIntExtra("field_pay_type", 0));
		orderIntent.putExtra("field_tel_charge",
		        intent.getDoubleExtra("field_tel_charge", 0));
		// The phone number comes from the activity's field, which the text watcher updates on
		// every edit, not from the incoming intent.
		orderIntent.putExtra("field_tel_number", activity.mTelNumber);

		activity.startActivity(orderIntent);
	}
}
