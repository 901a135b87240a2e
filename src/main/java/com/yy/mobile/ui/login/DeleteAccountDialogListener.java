/*
 * Confirmation-dialog handler that deletes a saved account when the positive button is pressed;
 * any other button does nothing. It removes the account in the auth core and clears the form if
 * the form was showing that name. If the current account matches by name or passport, it logs out
 * and resets that account. It then closes the popup, drops the entry from the fragment's list and
 * rebuilds the list view.
 */
package com.yy.mobile.ui.login;

import android.content.DialogInterface;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.utils.StringUtils;

final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    private AccountInfo account;

    public DeleteAccountDialogListener(LoginFragment fragment, AccountInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final IAuthCore authCore = CoreManager2.getAuthCore();
            authCore.deleteAccount(this.account);
            final String inputAccount = this.fragment.contentView.accountInput.getText().toString();
            if (StringUtils.equal(this.account.name, inputAccount)) {
                this.fragment.showEmptyAccount();
            }
            if (this.fragment.currentAccount != null) {
                String logged = this.fragment.currentAccount.name;
                if (StringUtils.equal(this.account.name, logged) || StringUtils.equal(this.account.passport, logged)) {
                    CoreManager2.getAuthCore().logout();
                    this.fragment.currentAccount.reset();
                }
            }
            this.fragment.accountList.dismissPopup();
            // Removal finds the entry through AccountInfo equality.
            this.fragment.accountInfoList.remove(this.account);
            fragment.initAccountList(this.fragment.view);
        }
    }

}
