/*
 * Send callback for the picture-code dialog shown during login. Both send paths act only when
 * activity.checkNetToast() returns true. A typed code is sent with the stored picture data and
 * cookie list, and the dialog is then closed. Sending without text submits an empty code, counted
 * in preferences, until a limit stops it.
 */
package com.yy.mobile.ui;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.SendCallback;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.StringUtils;

import java.util.List;

final class PicCodeVerifyCallback implements SendCallback {
    final BaseActivity activity;
    final byte[] picCodeData;
    final List picCodeList;

    PicCodeVerifyCallback(BaseActivity activity, byte[] picCodeData, List picCodeList) {
        this.activity = activity;
        this.picCodeData = picCodeData;
        this.picCodeList = picCodeList;
    }

    @Override
    public final void onSendWithText(Dialog dialog, EditText editText) {
        if (activity.checkNetToast()) {
            String picCode = editText.getText().toString().trim();
            // Text is trimmed first, so whitespace-only input counts as empty; the toast then asks
            // for a code and the dialog stays open.
            if (!StringUtils.isEmpty(picCode)) {
                CoreManager2.getAuthCore().VerifyPicCode(picCode, picCodeData, picCodeList);
                dialog.dismiss();
            } else {
                Toast.makeText(activity.mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onSend(Dialog dialog) {
        if (activity.checkNetToast()) {
            // The count is kept in preferences, so it persists across dialogs and app restarts
            // until the limit branch resets it.
            int sendNullCount = PreferenceHelper.getInstance().getInt("key_pic_null_count", 0);
            // Counts 0 to 9 each send an empty code, so ten sends go out; the eleventh call finds
            // 10, resets the count to 0, closes the dialog and shows a tip dialog instead of
            // sending.
            if (sendNullCount < 10) {
                CoreManager2.getAuthCore().VerifyPicCode("", picCodeData, picCodeList);
                sendNullCount++;
                PreferenceHelper.getInstance().putInt("key_pic_null_count", sendNullCount);
                // Marks that an empty code was just submitted, stored alongside the count.
                PreferenceHelper.getInstance().putBoolean("key_pic_null_send", true);
            } else {
                PreferenceHelper.getInstance().putInt("key_pic_null_count", 0);
                dialog.dismiss();
                ((BaseActivity) activity).mDialogManager.showTipDialog(activity.getString(2131034789));
            }
        }
    }

    @Override
    public final void onCancel() {
        Logger2.debug("BaseActivity", "cancel verify picture code");
    }
}
