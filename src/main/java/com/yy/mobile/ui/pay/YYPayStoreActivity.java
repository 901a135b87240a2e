/*
 * Runs the balance top-up screen. It loads the product list and shows the cached then fresh coin
 * balance, keeps one product list for SMS payment and one for other pay types, and puts the list
 * for the current pay type into the view's spinner. The pay type is chosen from a saved preference
 * each time the screen resumes. goNextStep then passes the chosen product, amount, pay type and
 * return address on to either the phone-number screen or the confirmation screen.
 * onGetProductList, initPayWay and setProductList all read and write the same lists,
 * mCurrentPayType and mCurrentPInfo.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.AdapterView;

import com.duowan.mobile.R;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SimUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.yy.mobile.util.prefs.UserPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayCoreImpl;
import com.garvato.core.pay.PayService;
import com.garvato.core.pay.ProductInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 余额充值
 */
public class YYPayStoreActivity extends BaseActivity implements IPayClient {
	YYPayStoreView mYYPayStoreView;
	/** 是否自定义充值额度 */
	boolean mIsCustomProcut = false;
	/**
	 * Set to the first item of a list by setProductList; goNextStep reads it, so the next step
	 * needs a list to have been shown first.
	 */
	ProductInfo mCurrentPInfo = null;
	/** 充值完成后的返回地址 */
	private String mReturnUri;

	/** 移动手机 */
	private String mTelNumber = null;
	/**
	 * Key under which onBalance stores the rounded balance in the current user's preferences.
	 */
	public static final String YB_CACHE = "yb_cache";

	/**
	 * Filled only when the operator is "CMCC", "CTL" or "UNICOM"; for any other operator it stays
	 * empty.
	 */
	List<ProductInfo> mSmsProductInfos = new ArrayList<ProductInfo>();
	/**
	 * Holds the server products followed by one extra custom-amount item, which is always last.
	 */
	List<ProductInfo> mNormalProductInfos = new ArrayList<ProductInfo>();

	private PayService mPayCore;
	/** 充值方式: 支付宝客户端，支付宝钱包，银联，移动话费 */
	PayCoreImpl.PayType mCurrentPayType;

	/**
	 * One listener instance is reused by every adapter that setProductList installs.
	 */
	private AdapterView.OnItemClickListener spinnerItemClickListener = new PayItemClickListener(this);

	private DialogManager mDialog = null;

	/**
	 * Intent extra key: read in obatinReturnUri and forwarded to both next-step screens.
	 */
	public static final String FIELD_RETURN_URI = "field_return_uri";

	@Override
	public void onRecharge(PayCoreImpl.PayType type, int code, String message, String orderId, String statusMsg) {
		// ignore
	}

	@Override
	public void onVerifyOrder(int code, String message, String statusMsg) {
		// ignore
	}

	@Override
	public void onGetProductList(int code, List<ProductInfo> ret, String statusMsg) {
		Logger2.debug(this, "YYPay onProductList code: %d, ret size: %d, statusMsg: %s", code, ret == null ? 0 : ret.size(), statusMsg);

		// Only code 1 is treated as success; any other code and any empty result leave both lists
		// as they were.
		if (code == 1) {
			if (ret != null && !ret.isEmpty()) {

				// Copies the result into a list this screen owns before it is changed.
				ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();
				products.addAll(ret);

				onGetProductList(products);
			} else {
				Logger2.info(this, "product list is null.");
			}
		} else {
			Logger2.info(this, "error get product list, code" + code);
		}

	}

	public void onGetProductList(ArrayList<ProductInfo> ret) {
		// The first server product is the template for every item built locally, so ret must be
		// non-empty; the caller above checks this.
		ProductInfo sample = ret.get(0);
		mNormalProductInfos.clear();
		mNormalProductInfos.addAll(ret);

		// The custom-amount item has a null price; as the last spinner item, it makes
		// YYPayStoreView show the custom input row.
		ProductInfo productInfo = newProductInfo(sample, null, getContext().getResources().getString(R.string.pay_ammount));

		mNormalProductInfos.add(productInfo);
		// Each SMS item's name is half its price, for example "10.00" paired with "5 Y币"; other
		// operators get no SMS items.
		String operator = NetworkUtils2.getOperator(this);
		if ((operator.equals("CMCC")) || (operator.equals("CTL"))) {
			mSmsProductInfos.clear();

			mSmsProductInfos.add(newProductInfo(sample, "5.00", "2.5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "10.00", "5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "15.00", "7.5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "20.00", "10 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "30.00", "15 Y币"));
		} else if (operator.equals("UNICOM")) {
			mSmsProductInfos.clear();

			mSmsProductInfos.add(newProductInfo(sample, "2.00", "1 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "4.00", "2 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "5.00", "2.5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "10.00", "5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "15.00", "7.5 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "20.00", "10 Y币"));
			mSmsProductInfos.add(newProductInfo(sample, "30.00", "15 Y币"));
		}

		// Nothing is shown until initPayWay has set a pay type; Sms selects the SMS list and any
		// other type selects the normal list.
		if (PayCoreImpl.PayType.Sms.equals(mCurrentPayType)) {
			setProductList(mSmsProductInfos);
		} else if (mCurrentPayType != null) {
			setProductList(mNormalProductInfos);
		}
	}

	@Override
	public void onBalance(int code, long uid, double balance, String statusMsg) {
		Logger2.debug(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", code, uid, balance, statusMsg);
		if (code == 1) {
			// A balance for any account other than the one signed in is logged and dropped.
			if (uid == CoreManager2.getAuthCore().getUserId()) {
				// The cached value is rounded to two places but the view shows the raw double: a
				// balance of 3.0 is cached as "3.00" and displayed from "3.0".
				BigDecimal bigDecimal = new BigDecimal(balance);
				BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
				UserPrefs.forUser(uid).putString(YB_CACHE, setScale.toString());
				mYYPayStoreView.setAmountText(String.valueOf(balance));

			} else {
				Logger2.info(this, "uid not equal getMyUid");
			}
		} else {
			Logger2.info(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", code, uid, balance, statusMsg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mYYPayStoreView = new YYPayStoreView(this);
		mYYPayStoreView.setConfirmEnabled(false);
		// Must run before anything that reads mReturnUri, and goNextStep forwards it.
		obatinReturnUri();

		setContentView(mYYPayStoreView.getRootView());

		mYYPayStoreView.setAccountName(CoreManager2.getAuthCore().getAccountName());
		mPayCore = CoreManager.getCore(PayService.class);

		// Starts the product query; the lists stay empty until onGetProductList fills them.
		queryProductList();

		// 从本地获取是否缓存了Y币, 如果有则读取显示, 之后通过网络获取Y币数量
		String yb = YYPayUtils.getInstance().getYBValue();

		// If nothing is cached, a default resource string is shown until onBalance brings the real
		// value.
		if (yb == null || yb.equals("")) {
			yb = this.getString(R.string.pay_yb_default_value);
		}
		mYYPayStoreView.setAmountText(yb);

		mYYPayStoreView.updateInputVisibility();
		mYYPayStoreView.setClickListener(new PayNextStepClickListener(this));
		
		CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager2.getAuthCore().getUserId(), "Pay", "PayPage");
	}

	/**
	 * 初始化支付方式
	 */
	private void initPayWay() {
		// Preference value -1 sends the user to pick a pay way, -2 resets it to -1 and closes this
		// screen, and any other value is an index into PayType.values().
		int payWay = PreferenceHelper.getInstance().getInt("pay_way");

		// 设置支付方式
		if (payWay == -1) {
			startActivity(new Intent(this, YYPayWayActivity.class));
		} else if (payWay == -2) {
			PreferenceHelper.getInstance().putInt("pay_way", -1);
			finish();
		} else {

			// The product list is swapped only when the pay type actually changes, so resuming
			// with the same type keeps the current selection.
			if (mCurrentPayType != PayCoreImpl.PayType.values()[payWay]) {
				this.mCurrentPayType = PayCoreImpl.PayType.values()[payWay];

				mIsCustomProcut = false;

				if (mCurrentPayType.equals(PayCoreImpl.PayType.Sms)) {
					// Locking the spinner keeps the custom input row hidden, so SMS payment offers
					// only the fixed amounts.
					mYYPayStoreView.setSpinnerLocked(true);
					setProductListWithNetworkChecking(mSmsProductInfos);
				} else {
					mYYPayStoreView.setSpinnerLocked(false);
					setProductListWithNetworkChecking(mNormalProductInfos);
				}
			}

			// Runs on every resume to refresh the pay-way label and the SIM checks, whether or not
			// the type changed.
			this.mCurrentPayType = PayCoreImpl.PayType.values()[payWay];
			String payWayStr = null;
			switch (mCurrentPayType) {
			case AliAppPay:
				payWayStr = getString(R.string.pay_way_ali_runat);
				break;
			case AliaPay:
				payWayStr = getString(R.string.pay_way_ali_client);
				break;
			case UnionPay:
				payWayStr = getString(R.string.pay_way_pboc);
				break;
			case Sms:
				payWayStr = getString(R.string.pay_way_sms);
				String operator = NetworkUtils2.getOperator(this);

				// With no SIM the confirm button and spinner are disabled; in airplane mode a
				// network toast is shown instead of the no-SIM dialog.
				if (SimUtils.hasSimCard(this) == false) {
					mYYPayStoreView.setConfirmEnabled(false);
					mYYPayStoreView.setSpinnerVisible(false);
					if (isAirplaneMode()) {
						checkNetToast();
					} else {
						showMessageDialog(getString(R.string.dialog_title_no_sim), getString(R.string.dialog_msg_no_sim));
					}
				} else if (operator.equals("Unknown")) {
					mYYPayStoreView.setConfirmEnabled(false);
					mYYPayStoreView.setSpinnerVisible(false);
					showMessageDialog(getString(R.string.dialog_title_no_sim), getString(R.string.dialog_msg_no_sim2));
				}

				break;
			default:

				break;
			}

			mYYPayStoreView.setPayWayText(payWayStr);
			mYYPayStoreView.updateInputVisibility();
		}
	}

	/**
	 * 判断是否为飞行模式。
	 */
	private boolean isAirplaneMode() {
		// Reads the system setting through the application context; a missing setting counts as 0,
		// meaning not in airplane mode.
		return Settings.System.getInt(GarvaToApp.context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * 获取传入的的返回网址
	 */
	private void obatinReturnUri() {
		mReturnUri = getIntent().getStringExtra(FIELD_RETURN_URI);
		// Without an explicit return address, a bridge URL aimed at MainActivity is used.
		if (CollectionUtils.isEmpty(mReturnUri)) {
			mReturnUri = RechargeBridge.getInstance().buildBridgeUrl("recharge_session", MainActivity.class);
		}
	}

	/**
	 * 1, 如果不是移动, 进入充值确认页面 2, 如果是移动, 先检查号码 1) 如果有号码, 进入充值确认页面 2) 没有则进入手动输入手机号的页面
	 * 2=>1
	 */
	final void goNextStep() {

		String approach = "";
		double chargeAmount = 0;
		String productName = "";
		int amount = 1; // the amount is in Y coins, not money.
		// Requires setProductList to have run; otherwise mCurrentPInfo is null.
		productName = mCurrentPInfo.name;

		// For a custom amount the coin count is the rounded input's integer part: input "100"
		// becomes "100.00" for the product name and an amount of 100. Preset products keep an
		// amount of 1.
		if (mIsCustomProcut) {
			chargeAmount = mYYPayStoreView.getCustomAmount();
			BigDecimal bigDecimal = new BigDecimal(mYYPayStoreView.getCustomAmountText());
			BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

			productName = String.format(getContext().getResources().getString(R.string.pay_type), setScale.toString());

			amount = setScale.intValue();
		} else {
			// Preset products charge their listed price string, parsed as a double.
			chargeAmount = Double.valueOf(mCurrentPInfo.price);
		}
		// Ali app pay is the default label; the branches below replace it for the other types.
		approach = getString(R.string.pay_way_ali_runat);
		if (mCurrentPayType == PayCoreImpl.PayType.AliaPay) {
			approach = getString(R.string.pay_way_ali_client);
		} else if (mCurrentPayType == PayCoreImpl.PayType.UnionPay) {
			approach = getString(R.string.pay_way_pboc);
		} else if (mCurrentPayType == PayCoreImpl.PayType.Sms) {
			approach = getString(R.string.pay_way_sms);

			mTelNumber = SimUtils.getPhoneNumber(this);

			// A leading "+86" is removed so the next screen gets the number without the country
			// prefix.
			if (!CollectionUtils.isEmpty(mTelNumber) && mTelNumber.startsWith("+86")) {
				mTelNumber = mTelNumber.substring(3);
			}

		}

		Intent intent;
		// For SMS payment with no readable phone number, the user goes to the number entry screen,
		// which is started without expecting a result.
		if (mCurrentPayType == PayCoreImpl.PayType.Sms && CollectionUtils.isEmpty(mTelNumber)) {
			intent = new Intent(getContext(), YYPayTelNumActivity.class);
			intent.putExtra("field_amount", amount);
			intent.putExtra("field_approach", approach);
			intent.putExtra("field_charge_amount", chargeAmount);
			intent.putExtra("field_product_name", productName);
			intent.putExtra("field_product_id", mCurrentPInfo.productId);
			intent.putExtra(FIELD_RETURN_URI, mReturnUri);
			intent.putExtra("field_pay_type", mCurrentPayType.ordinal());
			intent.putExtra("field_tel_charge", chargeAmount);
			startActivity(intent);
		} else {
			intent = new Intent(getContext(), YYPayConfirmActivity.class);
			intent.putExtra("field_account", CoreManager2.getAuthCore().getAccountName());
			intent.putExtra("field_amount", amount);
			intent.putExtra("field_approach", approach);
			intent.putExtra("field_charge_amount", chargeAmount);
			intent.putExtra("field_product_name", productName);
			intent.putExtra("field_product_id", mCurrentPInfo.productId);
			intent.putExtra(FIELD_RETURN_URI, mReturnUri);
			intent.putExtra("field_pay_type", mCurrentPayType.ordinal());
			intent.putExtra("field_tel_charge", chargeAmount);
			intent.putExtra("field_tel_number", mTelNumber);

			// Request code 1001 identifies the confirmation screen's result.
			startActivityForResult(intent, 1001);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks for a fresh balance each time the screen resumes; the reply arrives through
		// onBalance.
		YYPayUtils.getInstance().queryMyAccountBalanceImmediately();
		initPayWay();

		// Queries again only if both lists are still empty, for example when the first request
		// failed.
		if (CollectionUtils.isEmpty(mNormalProductInfos) && CollectionUtils.isEmpty(mSmsProductInfos)) {
			queryProductList();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 如果网络OK设置ProductList
	 */
	private void setProductListWithNetworkChecking(List<ProductInfo> list) {
		// When offline or in airplane mode, only a toast is shown and the spinner keeps its
		// previous list.
		if (isAirplaneMode() || !NetworkUtils2.isNetworkAvailable(this)) {
			checkNetToast();
		} else if (CollectionUtils.isEmpty(list) == false) {
			setProductList(list);
		}
	}

	/**
	 * 设置横向滚轮的选择列表,判断是否为 移动手机
	 */
	private void setProductList(List<ProductInfo> list) {
		// An empty list is logged and ignored, leaving the current adapter and selection in place.
		if (list == null || list.size() == 0) {
			Logger2.error(this, "invalid productInfos.");
			return;
		}

		// A new adapter is built on every call, and the selection is reset to the first item.
		PayItemAdapter listAdapter = new PayItemAdapter(this, this);
		boolean isSms = mCurrentPayType.equals(PayCoreImpl.PayType.Sms);
		listAdapter.setItems(list, isSms);
		mCurrentPInfo = list.get(0);

		mYYPayStoreView.getProductSpinner().setAdapter(listAdapter);
		mYYPayStoreView.getProductSpinner().setItemClickListener(spinnerItemClickListener);
		mYYPayStoreView.getProductSpinner().resetSelection();
		mYYPayStoreView.getProductSpinner().setTitleWithColor(mCurrentPInfo.name, getResources().getColor(R.color.green));

		String productInfo = getContext().getResources().getString(R.string.pay_type_y);
		BigDecimal bigDecimal = new BigDecimal(mCurrentPInfo.price);
		// Formats the first item's price into the label; this runs on list.get(0), which is a
		// server product rather than the null-priced custom item.
		mYYPayStoreView.getProductSpinner().setLabel(String.format(productInfo, bigDecimal.toString()));

		String operator = NetworkUtils2.getOperator(this);
		Logger2.verbose(this, "YYPay operator is %s", operator);

		if (!isSms) {
			mYYPayStoreView.setSpinnerVisible(true);
			mYYPayStoreView.setConfirmEnabled(true);
		} else {

			// Non-SMS types always enable confirmation; SMS needs a SIM and a known operator, or
			// the spinner is hidden and a dialog or toast explains why.
			if (!SimUtils.hasSimCard(this)) {
				mYYPayStoreView.setConfirmEnabled(false);
				mYYPayStoreView.setSpinnerVisible(false);
				if (isAirplaneMode()) {
					checkNetToast();
				} else {
					showMessageDialog(getString(R.string.dialog_title_no_sim), getString(R.string.dialog_msg_no_sim));
				}
			} else if (operator.equals("Unknown")) {
				mYYPayStoreView.setConfirmEnabled(false);
				mYYPayStoreView.setSpinnerVisible(false);
				showMessageDialog(getString(R.string.dialog_title_no_sim), getString(R.string.dialog_msg_no_sim2));
			} else {
				mYYPayStoreView.setSpinnerVisible(true);
				mYYPayStoreView.setConfirmEnabled(true);
			}
		}
	}

	/**
	 * Copies currency, date and store from the template item, but every item built here gets the
	 * same fixed product id; price may be null.
	 */
	private ProductInfo newProductInfo(ProductInfo sample, String price, String name) {
		ProductInfo productYourInfo = new ProductInfo();
		productYourInfo.currencyCode = sample.currencyCode;
		productYourInfo.date = sample.date;
		productYourInfo.store = sample.store;
		productYourInfo.productId = "com.yy.iap.universal.wap-zhifubao.1YCoin";
		productYourInfo.price = price;
		productYourInfo.name = name;
		return productYourInfo;
	}

	/**
	 * 查询产品信息
	 */
	private void queryProductList() {
		// Only starts the query; nothing is returned here, and the lists are filled when
		// onGetProductList receives the result.
		mPayCore.queryProductList("com.yy.iap.universal.wap-zhifubao", "1.0.0");
	}

	final void showErrorDialog(String title) {
		// The dialog manager is fetched lazily and shared with showMessageDialog.
		if (mDialog == null) {
			mDialog = getDialogManager();
		}

		mDialog.showMessageDialog(title, false, new PayStoreDialogNoOpCallback(this));
	}

	private void showMessageDialog(String text, String content) {
		if (mDialog == null) {
			mDialog = getDialogManager();
		}

		// Only the content string is shown in the dialog.
		mDialog.showMessageDialog(content, true, new PayStoreDialogNoOpCallbackB(this));
	}
}
