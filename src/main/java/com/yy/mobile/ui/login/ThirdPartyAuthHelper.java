/*
 * Action-sheet handler with four actions: register, login, Sina and QQ. The first two navigate to
 * other screens. The last two start third-party authorization: after a network check, it records
 * the chosen type in the auth core and asks the share SDK to authorize on the matching platform.
 * The SDK reports to a ThirdPartyAuthListener, and the helper shows a timed loading tip. That
 * listener and its follow-up listeners hide the tip when authorization or the account request
 * ends.
 */
package com.yy.mobile.ui.login;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.android.ShareSDKModel;
import com.yy.android.ShareSDKModel.SharePlatform;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.dialog.ActionSheetListener;
import com.yy.mobile.ui.widget.dialog.TimedTipController;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore.ThirdType;

public final class ThirdPartyAuthHelper implements ActionSheetListener {

	private ThirdPartyAuthListener listener;
	TimedTipController loadingDialog;
    Activity activity;

    public ThirdPartyAuthHelper(Activity activity1) {
        listener = new ThirdPartyAuthListener(this, (byte) 0);
        this.activity = activity1;
        // The third argument is 60000 ms, one minute.
        loadingDialog = new TimedTipController(activity1, this.activity.getString(R.string.check_login_status), 60000L);
    }

    @Override
    public void onFirstAction() {
        Navigator.navigateToRegister(activity);
    }

    @Override
    public void onSecondAction() {
        Navigator.navigateToLogin((Context) activity);
    }

    @Override
    public void onThirdAction() {
        thirdPartyAuthorize(ThirdType.SINA);
    }

    @Override
    public void onFourthAction() {
        thirdPartyAuthorize(ThirdType.QQ);
    }

    private void thirdPartyAuthorize(ThirdType type) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            Toast.makeText(activity, (int) R.string.str_no_net_tip,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Any type other than QQ, not only SINA, takes the Sina Weibo branch.
        if (type.equals(ThirdType.QQ)) {
            // The type is stored before authorizing because ThirdPartyAuthListener reads it back
            // from the core when authorization completes.
            CoreManager2.getAuthCore().setThirdPartyLoginType(
                    ThirdType.QQ);
            ShareSDKModel.getInstance().authorize(
                    SharePlatform.QZone, listener);
        } else {
            CoreManager2.getAuthCore().setThirdPartyLoginType(
                    ThirdType.SINA);
            ShareSDKModel.getInstance().authorize(
                    SharePlatform.Sina_Weibo, listener);
        }
        loadingDialog.show();
    }
}
