/*
 * Reacts to taps on rows of a LoginFragment's account dropdown. Each tap looks up the account by
 * position in the fragment's accountInfoList. Selecting a row hides the keyboard and checks the
 * network. It then fills the form and starts a passport login, showing the progress dialog until
 * the fragment's login callbacks dismiss it. Deleting a row opens a confirmation dialog whose two
 * buttons both go to a DeleteAccountDialogListener bound to that account.
 */
package com.yy.mobile.ui.login;

import android.app.AlertDialog;

import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore.LoginType;
import com.garvato.core.user.UserInfo.OnlineState;

import java.text.MessageFormat;

/** Handle user's click in the dropdown account list. */
final class AccountItemClickHandler implements AccountPopupCallback {
    final LoginFragment fragment;
    
    AccountItemClickHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAccountSelected(int pos) {
        AccountInfo account = null;
        // A position at or past the end of the list leaves account null, so the tap does nothing.
        // accountInfoList must already be set, which onRequestAllAccounts does before this handler
        // is created.
        if (pos < fragment.accountInfoList.size()) {
            account = fragment.accountInfoList.get(pos);
        }
        
        if (null != account) {
            KeyboardUtils.hideKeyboard(fragment.getActivity());
            // The network check returns before anything is written, so the form keeps its previous
            // contents when offline.
            if (!NetworkUtils2.isNetworkAvailable(fragment.getActivity())) {
                NetworkUtils2.showNetworkErrorToast(fragment.getActivity());
                return;
            }
            
            // Setting the account text fires ClearPasswordWatcher, which empties the password
            // field, so showPassword must come after this line.
            fragment.contentView.accountInput.setText(account.name);
            fragment.showPassword(account.encryptedPassword);
            fragment.showUserDefaultIcon(account.iconUrl);
            
            Logger2.w(this, "login with username: %s",account.name);
            // The stored encrypted password is sent as is; the outcome arrives in
            // LoginFragment.onLoginSucceed or onLoginFail, and both dismiss progressDialog.
            CoreManager2.getAuthCore().login(account.name, account.encryptedPassword, LoginType.Passport, OnlineState.Online, true);
            fragment.progressDialog.show();
        }
    }
    
    @Override
    public final void onAccountDelete(int pos) {
        AccountInfo account = null;
        if (pos < fragment.accountInfoList.size()) {
            account = fragment.accountInfoList.get(pos);
        }
        
        if (null != account) {
            String title = fragment.getActivity().getString(2131034402);
            // account.name is substituted into the format string's first argument.
            String message = MessageFormat.format(fragment.getActivity().getString(2131034403), account.name);
            // One listener serves both the positive and the negative button and is told which one
            // was pressed.
            DeleteAccountDialogListener dialogListener = new DeleteAccountDialogListener(fragment, account);
            new AlertDialog.Builder(fragment.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(2131034404, dialogListener).setNegativeButton(2131034487, dialogListener).create().show();
        }
    }
}
