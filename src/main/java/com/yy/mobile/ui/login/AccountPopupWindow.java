/*
 * Dropdown of saved accounts, built on an anchored popup host. The constructor stores the
 * fragment, callback and anchor, then inflates the host frame and fills it with the account-list
 * layout. initPopup, called by the host, sizes the window to the login container's width. It also
 * binds the list to an AccountListAdapter and an AccountPopupItemClickListener. Both helpers reach
 * back through this window to the fragment's account list and to the callback.
 */
package com.yy.mobile.ui.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.AnchoredPopup;

final class AccountPopupWindow extends AnchoredPopup {

    private View anchorView2;

    private ListView listView;

    AccountPopupCallback callback;

    final LoginFragment fragment;
	
	public AccountPopupWindow(LoginFragment fragment, Activity activity, View anchorView, AccountPopupCallback callback) {
		super(activity);
        this.fragment = fragment;
		this.callback = callback;
        this.anchorView2 = anchorView;
		createPopup();
	}
	
	@Override
	protected final void initPopup() {
		super.initPopup();
		View parent = getRootView().findViewById(R.id.login_relative);
        // The login container must already be laid out here; before layout its width reads as 0.
        int width = parent.getWidth();
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.bg_full_transparent));
        View layout = getContentView();
        listView = (ListView) layout.findViewById(R.id.login_account_list);
        listView.setOnItemClickListener(new AccountPopupItemClickListener(this));
        AccountListAdapter adapter = new AccountListAdapter(this);
        listView.setAdapter(adapter);
	}

	/**
	 * Builds the content: the host's frame holding the account list.
	 */
	private void createPopup() {
		ViewGroup frame = (ViewGroup) inflate();
		LayoutInflater.from(getContext()).inflate(R.layout.view_login_account_list, frame);
	}

	private View getRootView() {
		return getActivity().getWindow().getDecorView();
	}

}
