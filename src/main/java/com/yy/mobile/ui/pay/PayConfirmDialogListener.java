/*
 * Answer callback for the SMS prompt. Both answers clear isRechargeBegin and hide the progress
 * dialog so a new recharge can start. The negative answer also opens an SMS composer addressed by
 * the stored URI, with the stored body prefilled.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

/**
 * 发短信应答回调
 */
 final class PayConfirmDialogListener implements ConfirmCallback {
    final YYPayConfirmActivity activity;
    final String smsUri;
    final String smsBody;

    PayConfirmDialogListener(YYPayConfirmActivity activity, String uri,
            String body) {
        this.activity = activity;
        this.smsUri = uri;
        this.smsBody = body;
    }

    @Override
    public final void onPositive() {
        activity.isRechargeBegin = false;
        activity.dismissProgressDlg();
    }

    @Override
    public final void onNegative() {
        activity.isRechargeBegin = false;
        activity.dismissProgressDlg();

        Uri uri = Uri.parse(this.smsUri);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        // setFlags replaces any earlier flags, so the intent ends with exactly CLEAR_TOP plus the
        // SINGLE_TOP added next.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.getContext().startActivity(intent);
    }
 }
