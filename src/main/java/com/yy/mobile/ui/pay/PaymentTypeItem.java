/*
 * Row view for one payment option: the constructor inflates layout_payment_typeitem into this
 * LinearLayout and keeps its title, description and check-mark views, which the setters then
 * update. The PayType it stands for is stored apart from the views, defaults to AliAppPay and is
 * not shown on screen.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.pay.PayCoreImpl.PayType;
import com.yy.mobile.R;

/**
 * 类名称：PaymentTypeItem
 * </p>
 * 包名：com.yy.mobile.ui.pay
 * </p>
 */

public class PaymentTypeItem extends LinearLayout {
	
	private View rootView;	         //根view
	private TextView titleView;
	private TextView descriptionView;
	private ImageView checkView;
	
	private PayType payType = PayType.AliAppPay;
	/**
	 * @return the payType
	 */
	public final PayType getPayType() {
		return payType;
	}

	/**
	 * @param payType the payType to set
	 */
	public final void setPayType(PayType payType) {
		this.payType = payType;
	}

	public PaymentTypeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated layout to this view and returns this
		// view, so the lookups below search the item's own children.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_typeitem, this);
		
		//初始化界面
		titleView = (TextView) rootView.findViewById(R.id.typeTitle);
		descriptionView = (TextView) rootView.findViewById(R.id.typeDescription);
		checkView = (ImageView) rootView.findViewById(R.id.imgChecked);
	}
	
	/**
	 * 设置标题
	 */
	public final void setTitle(String title){
		// A null title leaves the previous text in place; setDescription follows the same rule.
		if(title != null){
			titleView.setText(title);
		}
	}
	
	/**
	 * 设置描述信息
	 */
	public final void setDescription(String description){
		if(description != null){
			descriptionView.setText(description);
		}
	}
	
	/**
	 * 是否是选中状态
	 */
	public final void setCheckVisible(Boolean isVisible){
		if(isVisible){
			checkView.setVisibility(View.VISIBLE);
		}
		else{
			// GONE, unlike INVISIBLE, lets the row take back the space of the check mark.
			checkView.setVisibility(View.GONE);
		}
	}
}
