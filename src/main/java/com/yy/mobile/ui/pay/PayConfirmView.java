/*
 * Builds and holds the order confirmation screen from one inflated layout and exposes setters that
 * fill its rows. Each info row is a sub-layout with a label text and a value text. The constructor
 * sets every label from string resources and keeps the value texts as fields, so the setters only
 * change values. The back button finishes the owning activity, and the confirm button forwards to
 * the listener last passed to setConfirmClickListener. setDetailsVisible switches between a simple
 * layout showing the status row and a detailed layout showing the warning and note rows.
 */
package com.yy.mobile.ui.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public final class PayConfirmView {

	Activity activity;

	/**
	 * PayConfirmButtonListener reads this at click time, so it can be set or replaced after
	 * construction. While it is null, the confirm button does nothing.
	 */
	View.OnClickListener clickListener = null;

	private View rootView;
	private SimpleTitleBar titleBar;
	private TextView titleText;
	private TextView amountText;
	private TextView statusText;
	private TextView descriptionText;
	private TextView warningText;
	private TextView noteText;
	private Button confirmButton;
	private LinearLayout simpleLayout;
	private View simpleDivider;
	private LinearLayout detailsLayoutOne;
	private LinearLayout detailsLayoutTwo;
	private View detailsDividerOne;
	private View detailsDividerTwo;

	/**
	 * The root is inflated without a parent, so the caller has to place getView() into its own
	 * hierarchy.
	 */
	public PayConfirmView(Activity target) {
	    this.activity = target;
	    rootView = LayoutInflater.from(this.activity).inflate(
		    R.layout.layout_confirm_phone_post_android, null);
	    confirmButton = (Button) rootView
		    .findViewById(R.id.confirm_phone_android_app_confirm_button);
	    titleBar = (SimpleTitleBar) rootView
		    .findViewById(R.id.title);
	    titleBar.setTitle(this.activity.getString(R.string.str_pay_way));
	    titleBar.setLeftButton(R.drawable.icon_back, new PayConfirmBackListener(this));

	    confirmButton
		    .setOnClickListener(new PayConfirmButtonListener(this));
	    // Each row is found by its container id first and then by the shared child ids. The same
	    // two child ids repeat in every row, so searching from the root directly would find the
	    // same child for every row.
	    titleText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_title)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_title)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_product_name);
	    amountText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_amount)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_amount)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_product_price);
	    statusText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_status)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_status)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_page_status);
	    descriptionText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_text_description)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_text_description)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_page_description);
	    warningText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_warning)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_warning)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_page_warning);
	    noteText = (TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_note)
		    .findViewById(R.id.confirm_order_p);
	    ((TextView) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_note)
		    .findViewById(R.id.confirm_phone_android_app_text))
		    .setText(R.string.str_pay_page_note);
	    // The warning and note containers serve both as value rows and as the toggled detail
	    // blocks; the status container doubles as the simple block.
	    detailsLayoutOne = (LinearLayout) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_warning);
	    detailsLayoutTwo = (LinearLayout) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_note);
	    simpleLayout = (LinearLayout) rootView
		    .findViewById(R.id.confirm_phone_android_app_order_info_status);
	    detailsDividerOne = rootView
		    .findViewById(R.id.confirm_phone_android_app_layout_divider_warning);
	    detailsDividerTwo = rootView
		    .findViewById(R.id.confirm_phone_android_app_layout_divider_note);
	    simpleDivider = rootView
		    .findViewById(R.id.confirm_phone_android_app_layout_divider_bottom);
	}

	public final View getView() {
	    return rootView;
	}

	/**
	 * A null title keeps the previous text; setDescription and setNoteText below follow the same
	 * rule.
	 */
	public final void setTitle(String title) {
	    if (title != null)
		titleText.setText(title);
	}

	/**
	 * The amount is passed through String.format with the str_pay_product_price_pater resource as
	 * the pattern, so the pattern decides where and how the amount appears.
	 */
	public final void setAmount(String amountStr) {
	    String format = this.activity.getResources().getString(
		    R.string.str_pay_product_price_pater);
	    amountText.setText(String.format(format, amountStr));
	}

	/**
	 * Unlike the other setters, this one has no null check and always paints the value red.
	 */
	public final void setStatusText(String statusStr) {
	    statusText.setTextColor(this.activity.getResources().getColor(
		    R.color.red_color));
	    statusText.setText(statusStr);
	}

	public final void setDescription(String Str) {
	    if (Str != null) {
		descriptionText.setText(Str);
	    }
	}

	/**
	 * Only a non-null warning changes the text and its red colour.
	 */
	public final void setWarningText(String str) {
	    if (str != null) {
		warningText.setTextColor(this.activity.getResources().getColor(
			R.color.red_color));
		warningText.setText(str);
	    }
	}

	public final void setNoteText(String str) {
	    if (str != null) {
		noteText.setText(str);
	    }
	}

	public final void setConfirmClickListener(View.OnClickListener listener) {
	    this.clickListener = listener;
	}

	/**
	 * true shows the warning and note rows with their dividers and hides the status row and the
	 * bottom divider; false does the reverse. After any call, exactly one of the two layouts is
	 * visible.
	 */
	public final void setDetailsVisible(boolean value) {
	    if (value) {

		detailsLayoutOne.setVisibility(View.VISIBLE);
		detailsLayoutTwo.setVisibility(View.VISIBLE);
		detailsDividerOne.setVisibility(View.VISIBLE);
		detailsDividerTwo.setVisibility(View.VISIBLE);
		simpleLayout.setVisibility(View.GONE);
		simpleDivider.setVisibility(View.GONE);
	    } else {

		detailsLayoutOne.setVisibility(View.GONE);
		detailsLayoutTwo.setVisibility(View.GONE);
		detailsDividerOne.setVisibility(View.GONE);
		detailsDividerTwo.setVisibility(View.GONE);
		simpleLayout.setVisibility(View.VISIBLE);
		simpleDivider.setVisibility(View.VISIBLE);
	    }
	}
}
