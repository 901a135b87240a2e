/*
 * Screen for choosing a payment method. onCreate finds four PaymentTypeItem views and fills each
 * one, by position, from a matching PayOrderInfo that gives its pay type and title. Items whose
 * amount is null are hidden. Every item shares one click listener that stores the choice and
 * closes the screen. onResume shows the check mark on the Ali app item until that method has been
 * picked once.
 */
package com.yy.mobile.ui.pay;

import android.os.Bundle;
import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.pay.PayCoreImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择界面
 */
public class YYPayWayActivity extends BaseActivity {

    /**
     * Preference key for the chosen PayType's ordinal, written by PayWayItemClickListener.
     */
    public static final String PAY_WAY = "pay_way";
    /**
     * Preference flag set once the Ali app method has been picked; when set, it hides that item's
     * check mark.
     */
    public static final String USED_PAY_WAY = "used_pay_way";

    private SimpleTitleBar mTitle;
    private PaymentTypeItem mAliQuicklyPay;
    private PaymentTypeItem mAliPay;
    private PaymentTypeItem mYinLian;
    private PaymentTypeItem mSms;

    private List<PaymentTypeItem> mPTItems = new ArrayList<PaymentTypeItem>();
    /**
     * Default choice until an item is tapped; PayWayItemClickListener overwrites it.
     */
    PayCoreImpl.PayType mCurrentPayType = PayCoreImpl.PayType.AliAppPay;

    private View.OnClickListener mOnPTItemClickListener = new PayWayItemClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yypay_way);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored -1 is rewritten as -2; other stored values are left unchanged.
        if (PreferenceHelper.getInstance().getInt(PAY_WAY) == -1) {

            PreferenceHelper.getInstance().putInt(PAY_WAY, -2);
        }
        // This loop relies on initPaymentItems having set each item's pay type during onCreate,
        // and it stops at the first Ali app item.
        for (PaymentTypeItem pti : mPTItems) {
            if (pti.getPayType().equals(PayCoreImpl.PayType.AliAppPay)) {
                if (PreferenceHelper.getInstance().getBoolean(USED_PAY_WAY, false)) {
                    pti.setCheckVisible(false);
                } else {
                    pti.setCheckVisible(true);
                }
                break;
            }
        }
    }

    private void init() {
        initTitle();
        initPaymentItems();
    }

    private void initTitle() {
        mTitle = (SimpleTitleBar) findViewById(R.id.title);
        mTitle.setTitle(getString(R.string.str_pay_way));
        mTitle.setLeftButton(R.drawable.icon_back,
                new CloseWayActivityListener(this));
    }

    private void initPaymentItems() {
        mAliQuicklyPay = (PaymentTypeItem) this
                .findViewById(R.id.pay_type_ali_quickly);
        mAliPay = (PaymentTypeItem) this.findViewById(R.id.pay_type_ali);
        mYinLian = (PaymentTypeItem) this.findViewById(R.id.pay_type_yin_lian);
        mSms = (PaymentTypeItem) this.findViewById(R.id.pay_type_sms);

        mPTItems.add(mAliQuicklyPay);
        mPTItems.add(mAliPay);
        mPTItems.add(mYinLian);
        mPTItems.add(mSms);

        // The order here has to match mPTItems: index 0 is the Ali app item, followed by Ali,
        // union pay and SMS.
        PayOrderInfo[] infos = {
                new PayOrderInfo(
                        PayCoreImpl.PayType.AliAppPay,
                        getString(R.string.pay_type_name_ali_quickly)),
                new PayOrderInfo(
                        PayCoreImpl.PayType.AliaPay,
                        getString(R.string.pay_type_name_ali)),
                new PayOrderInfo(
                        PayCoreImpl.PayType.UnionPay,
                        getString(R.string.pay_type_name_yin_lian)),
                new PayOrderInfo(
                        PayCoreImpl.PayType.Sms,
						getString(R.string.pay_type_name_sms))
        };

        // Items beyond the info array would be left unfilled; with four of each, every item gets
        // an entry.
        int maxItems = infos.length;
        for (int i = 0; i < mPTItems.size(); ++i) {
            PaymentTypeItem pti = mPTItems.get(i);
            if (i < maxItems) {
                PayOrderInfo info = infos[i];
                // A null amount hides the item and logs an error. Otherwise the type and title are
                // applied, plus the description when extra is present.
                if (info.amount != null) {
                    pti.setPayType(info.payType);
                    pti.setTitle(info.amount);
                    if (info.extra != null) {
                        pti.setDescription(info.extra);
                    }
                } else {
                    pti.setVisibility(View.GONE);
                    Logger2.error(this, "invalid pay type name");
                }
            }
        }

        for (PaymentTypeItem pti : mPTItems) {
            pti.setOnClickListener(mOnPTItemClickListener);
        }
    }
}
