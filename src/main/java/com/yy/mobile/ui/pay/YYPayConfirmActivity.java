/*
 * Shows a payment confirmation screen built from Intent extras and reacts to the IPayClient
 * recharge callback. onCreate builds the PayConfirmView, attaches the confirm-click listener,
 * fills the rows from the Intent through updateConfirmInfo, then fetches PayService and reports a
 * page event. onRecharge closes the progress dialog and, by result code and the pay type read from
 * the Intent, shows an SMS confirmation dialog, opens a web page, shows an error or shows a
 * network toast. mDialog is created lazily and shared by every dialog helper.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayService;
import com.garvato.core.pay.ProductInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：YYPayConfirmActivity
 * </p>
 * 包名：com.yy.mobile.ui.pay
 * </p>
 */

public class YYPayConfirmActivity extends BaseActivity implements IPayClient {
	public static final String FIELD_ACCOUNT = "field_account";
	public static final String FIELD_APPROACH = "field_approach";
	public static final String FIELD_PRODUCT_NAME = "field_product_name";
	public static final String FIELD_PRODUCT_ID = "field_product_id";
	public static final String FIELD_AMOUNT = "field_amount";
	public static final String FIELD_ORDER_ID = "field_order_id";
	public static final String FIELD_RETURN_URI = "field_return_uri";
	public static final String FIELD_PAY_TYPE = "field_pay_type";
	public static final String FIELD_CHARGE_AMOUNT = "field_charge_amount";
	public static final String FIELD_TEL_CHARGE = "field_tel_charge";
	public static final String FIELD_TEL_NUMBER = "field_tel_number";

	private PayConfirmView mPayConfirmView;
	private String mProductId;
	private int mProductAmount;

	/**
	 * Fetched in onCreate only after the view is bound, so it is null while updateConfirmInfo
	 * runs.
	 */
	PayService mPayCore;
	DialogManager mDialog;
	String mReturnUri;
	PayType mCurrentPayType;
	String mProductName;
	String mTelNumber;

	double mRechargeAmount = 0;
	 /**
	  * Set once a payment step has been launched, and cleared at the start of onRecharge and in
	  * onResume.
	  */
	 boolean isRechargeBegin = false;//是否开始了充值

	/*
	 * (non-Javadoc)
	 * @see
	 * com.yy.mobile.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPayConfirmView = new PayConfirmView(this);
		setContentView(mPayConfirmView.getView());

		// 绑定确认点击事件
		handleConfirmButtonClickEvent();

		// 绑定数据
		updateConfirmInfo();

		// The result code is set before any payment runs, so it is what the caller receives if the
		// screen is left without another setResult.
		setResult(1002);
		mPayCore = CoreManager.getCore(PayService.class);

		HiidoStatisticApi hiidoCore = CoreManager.getCore(HiidoStatisticApi.class);
		hiidoCore.reportEventValue(CoreManager2.getAuthCore().getUserId(), "Pay", "ConfirmPage");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garvato.core.pay.IPayClient#onVerifyOrder(int, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public void onVerifyOrder(int resultCode, String orderId, String returnUrl) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garvato.core.pay.IPayClient#onGetProductList(int, java.util.List,
	 * java.lang.String)
	 */
	@Override
	public void onGetProductList(int resultCode, List<ProductInfo> productList, String statusMsg) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garvato.core.pay.IPayClient#onBalance(int, long, double,
	 * java.lang.String)
	 */
	@Override
	public void onBalance(int resultCode, long amount, double virtualAmount, String statusMsg) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garvato.core.pay.IPayClient#onRecharge(com.garvato.core.pay.PayCoreImpl.PayType, int, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void onRecharge(PayType payType, final int resultCode, String orderId, final String returnUrl, final String statusMsg) {
		Logger2.info(this, "Robin onRecharge code: %d, payType: %s, orderId: %s, payUrl: %s, statusMsg: %s",
				 resultCode, payType, orderId, returnUrl, statusMsg);
		// Drops the pay type and relies on mCurrentPayType, which was read from the Intent.
		onRecharge(resultCode, orderId, returnUrl, statusMsg);
	}

	public void onRecharge(final int code, String orderId, final String payUrl, final String statusMsg) {
		// Any earlier step is treated as ended and its progress dialog is closed before the new
		// result is handled.
		isRechargeBegin = false;
		dismissProgressDlg();
		// Only codes -2, -1 and -3 lead to further action; any other code just ends with the
		// dialog closed.
		if (code == -2) {
			if (mCurrentPayType == PayType.Sms) {
				// For Sms, payUrl holds a JSON object whose content and des fields are the message
				// text and the number it is sent to, for example des 10086 gives smsto:10086.
				if (!CollectionUtils.isEmpty(payUrl)) {
					String content = parseSmsContent(payUrl);
					String des = parseSmsDes(payUrl);
					final String smsUri = String.format("smsto:%s", des);
					// If either field is missing or the JSON does not parse, the parsers return
					// null and nothing is shown.
					if (!CollectionUtils.isEmpty(content) && !CollectionUtils.isEmpty(des)) {
						isRechargeBegin = true;
						// The progress dialog is shown behind the confirmation dialog;
						// PayConfirmDialogListener receives the smsto URI and text for the send
						// step.
						showProgressDlg();
						// 验证短信
						String message = String.format(getString(R.string.str_sms_confirm),
								mTelNumber, content, des);

						if (mDialog == null) {
							mDialog = getDialogManager();
						}
						mDialog.showCustomConfirmDialog(
								message,
								getString(R.string.str_cancel),
								getString(R.string.str_confirm),
								false,
								new PayConfirmDialogListener(this, smsUri, content));
					}
				}
			} else if (mCurrentPayType.equals(PayType.AliAppPay)) {
				// AliAppPay only marks the step as begun here, with no dialog or page opened.
				isRechargeBegin = true;
			} else {
				// Every other type stores the order id in the YYPayUtils singleton and opens
				// YYPayWebviewActivity on payUrl through the page_url extra.
				YYPayUtils.getInstance().setOrderId(orderId);
				Intent intent = new Intent(this, YYPayWebviewActivity.class);
				intent.putExtra("page_url", payUrl);
				getContext().startActivity(intent);
				isRechargeBegin = true;
			}
		} else if (code == -1) {
			Logger2.error(this, "code:" + code + " statusMsg:" + statusMsg);
			showErrorDialog(statusMsg);
		} else if (code == -3) {
			checkNetToast();
		}
	}

	/**
	 * 充值点击事件实现
	 */
	private void handleConfirmButtonClickEvent() {
		mPayConfirmView.setConfirmClickListener(new PayConfirmClickListener(this));
	}

	/**
	 * 更新一些确认信息的显示，如商品名、充值额等
	 */
	private void updateConfirmInfo() {
		Intent intent = getIntent();
		String account = intent.getStringExtra(FIELD_ACCOUNT);
		mRechargeAmount = intent.getDoubleExtra(FIELD_CHARGE_AMOUNT, 0);
		String defaultApp = intent.getStringExtra(FIELD_APPROACH);
		mProductName = intent.getStringExtra(FIELD_PRODUCT_NAME);
		mProductId = intent.getStringExtra(FIELD_PRODUCT_ID);
		// Defaults to one unit when the extra is absent.
		mProductAmount = intent.getIntExtra(FIELD_AMOUNT, 1);// （默认是充值1个
		mReturnUri = intent.getStringExtra(FIELD_RETURN_URI);

		// The extra is a PayType ordinal and must lie within PayType.values(); the default 0 picks
		// the first constant.
		int payTypeIndex = intent.getIntExtra(FIELD_PAY_TYPE, 0);

		// String.valueOf(double) always keeps a decimal point, so a charge of 5 reads "5.0"
		// followed by the yuan string.
		String telCharge = String.valueOf(intent.getDoubleExtra(FIELD_TEL_CHARGE, 0)) + getString(R.string.str_charge_yuan);
		mTelNumber = intent.getStringExtra(FIELD_TEL_NUMBER);

		mCurrentPayType = PayType.values()[payTypeIndex];
		Logger2.info(this, "get payType " + mCurrentPayType + " from intent");

		// Rows of PayConfirmView: title account, description approach, amount the amount to pay,
		// status the amount credited; warning and note the number and charge of an Sms payment.
		if (account != null) {
			mPayConfirmView.setTitle(account);
		} else {
			mPayConfirmView.setTitle(CoreManager2.getAuthCore().getAccountName());
		}
		if (defaultApp != null) {
			mPayConfirmView.setDescription(defaultApp);
		}
		// Note and warning are always set, but setDetailsVisible shows them only for Sms.
		mPayConfirmView.setNoteText(telCharge);
		mPayConfirmView.setWarningText(mTelNumber);
		if (mCurrentPayType.equals(PayType.Sms)) {
			mPayConfirmView.setDetailsVisible(true);
		} else {
			mPayConfirmView.setDetailsVisible(false);
		}

		// 充值到账显示
		double accountAmount = mRechargeAmount;
		String account_amount = String.valueOf(accountAmount) + getString(R.string.str_charge_yuan);
		mPayConfirmView.setStatusText(account_amount);

		double amount;
		if (mCurrentPayType == PayType.Sms) {
			// Sms pays half the credited amount: 10.0 credited shows 5.00 to pay, while other
			// types show 10.00.
			amount = accountAmount / 2f;
		} else {
			amount = accountAmount;
		}
		// Rounded half-up to two places, so 1.5 becomes "1.50".
		BigDecimal bd = new BigDecimal(amount);
		BigDecimal setScale = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		mPayConfirmView.setAmount(setScale.toString());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the screen, for instance from the web page, clears the flag.
		isRechargeBegin = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the progress dialog so it does not stay open while the activity is not in the
		// foreground.
		dismissProgressDlg();
	}

	/**
	 * 从sms uri中解析出content字段里的值
	 * 
	 * @param smsJsonObject
	 * @return null for 解析失败
	 */
	public static String parseSmsContent(String smsJsonObject) {
		String content = null;
		try {
			JSONObject object = new JSONObject(smsJsonObject);
			// getString throws JSONException when the key is missing, which is caught, so the
			// method returns null.
			content = object.getString("content");
		} catch (JSONException e) {
			Logger2.info(YYPayConfirmActivity.class, "parseSmsContent error: %s", e);
		}

		return content;
	}

	public static String parseSmsDes(String smsJsonObject) {
		String des = null;
		try {
			JSONObject object = new JSONObject(smsJsonObject);
			// Same rule as parseSmsContent: a missing des key or bad JSON gives null.
			des = object.getString("des");
		} catch (JSONException e) {
			Logger2.info(YYPayConfirmActivity.class, "parseSmsDes error: %s", e);
		}

		return des;
	}

	// -------------------- UI相关函数 ---------------------//
	/**
	 * 显示提示进度条
	 */
	final void showProgressDlg() {
		if (mDialog == null) {
			mDialog = getDialogManager();
		}
		// The false argument is passed to showProgressDialogCancelable together with the
		// recharging title.
		mDialog.showProgressDialogCancelable(getString(R.string.str_dlg_recharging_title), false);
	}

	final void dismissProgressDlg() {
		if (mDialog != null) {
			// Does nothing if no dialog has been created yet.
			mDialog.dismissSafely();
		}
	}

	private void showErrorDialog(final String msg) {
		// The error message dialog shares mDialog with the progress dialog, and
		// PayConfirmDialogDismissListener handles its dismissal.
		if (mDialog == null) {
			mDialog = getDialogManager();
		}

		// 充值失败提示
		mDialog.showMessageDialog(msg, true, new PayConfirmDialogDismissListener(this));

	}

}
