/*
 * Adapter that fills the account popup's list from the login fragment's account list, which it
 * reaches through the popup. Each row shows the account's icon and name. Each row's delete button
 * gets an AccountDeleteClickListener that holds the row position. Row taps are handled separately,
 * by the item listener the popup installs.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.garvato.core.auth.AccountInfo;

final class AccountListAdapter extends BaseAdapter {
	final AccountPopupWindow popup;

	AccountListAdapter(AccountPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final int getCount() {
		// The count reads the live list, so after an entry is removed and the list is re-bound,
		// the popup shows one row fewer.
		return this.popup.fragment.accountInfoList.size();
	}

	@Override
	public final View getView(int position,
			View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.popup.fragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is never reused, so each delete
		// listener is created for the position being drawn.
		convertView = inflater.inflate(
				R.layout.view_login_account_list_item, parent, false);
		final AccountInfo account = this.popup.fragment.accountInfoList.get(position);
		CircleImageView imageView = (CircleImageView) convertView
				.findViewById(R.id.account_icon);
        String iconUrl = account.iconUrl;
        // Icon loading goes through the shared image loader with its default config and two
        // drawable resources.
        ImageLoader.getInstance().loadImage(iconUrl, imageView, ImageConfig.defaultConfig(), R.drawable.highlight_bg,
                R.drawable.common_img_account);
		TextView view1 = (TextView) convertView
				.findViewById(R.id.account_name);
		view1.setText(account.name);
		
		ImageView deleteBtn = (ImageView) convertView.findViewById(R.id.clear_account);
		deleteBtn.setOnClickListener(new AccountDeleteClickListener(this, position));
		
		return convertView;
	}
}
