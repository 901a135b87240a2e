/*
 * Login button handler. It first resets a stored counter and hides the keyboard, then does nothing
 * unless the fragment's network check passes. When the user is already logged in, the button logs
 * out instead. Otherwise both fields must be non-empty, or an error toast and the fragment's error
 * message are shown. For a valid form, it either re-logs the current account, when both name and
 * password match its stored values, or starts a passport login. In both cases the progress dialog
 * is shown while the core works.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.yy.mobile.ui.utils.ToastUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.IAuthCore.LoginType;
import com.garvato.core.user.UserInfo.OnlineState;
import com.garvato.core.utils.StringUtils;

final class LoginButtonListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginButtonListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        //清空图片null计数
        PreferenceHelper.getInstance().putInt("key_pic_null_count", 0);

		KeyboardUtils.hideSoftKeyboard(this.fragment.getActivity());
        if (fragment.checkNetToast()) {
            IAuthCore authCore = CoreManager2.getAuthCore();
            if (authCore.isLogined()) {
                authCore.logout();
            } else {
                // errorMessage doubles as the validation flag: non-null means the form is rejected
                // and no login is attempted.
                String errorMessage = null;
                LoginViewHolder holder = fragment.contentView;
                if (!(holder.accountInput != null && holder.passwordInput != null
                        && !StringUtils.isEmpty(holder.accountInput.getText().toString())
                        && !StringUtils.isEmpty(holder.passwordInput.getText().toString()))) {
                    errorMessage = fragment.getString(R.string.input_error);
                    ToastUtils.show2(fragment.getContext(), errorMessage);
                }
                if (errorMessage != null) {
                    LoginFragment.showErrorMessage(fragment, errorMessage);
                } else {
                    final String account = fragment.contentView.accountInput.getText().toString();
                    // the placeholder text in the password field stands for the remembered password
                    final String password;
                    // Both conditions are required: without a remembered password, the placeholder
                    // text is sent exactly as typed.
                    if (!StringUtils.isEmpty(fragment.mActualPass)
                            && "00011178".equals(fragment.contentView.passwordInput.getText()
                            .toString())) {
                        password = fragment.mActualPass;
                    } else {
                        password = fragment.contentView.passwordInput.getText().toString();
                    }
                    // Relogin needs an exact match of both the account name and the stored
                    // encrypted password; any difference falls back to a fresh passport login.
                    if (fragment.currentAccount != null && account.equals(fragment.currentAccount.name)
                            && password.equals(fragment.currentAccount.encryptedPassword)) {
                        authCore.relogin(fragment.currentAccount);
                    } else {
                        authCore.login(account, password, LoginType.Passport, OnlineState.Online);
                    }
                    fragment.progressDialog.show();
                }
            }
        }
	}
}
