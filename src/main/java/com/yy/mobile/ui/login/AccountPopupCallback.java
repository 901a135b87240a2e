/*
 * Actions the account popup reports to its owner, each identified by a row position: select or
 * delete.
 */
package com.yy.mobile.ui.login;

interface AccountPopupCallback {
	void onAccountSelected(int position);
	void onAccountDelete(int position);
}
