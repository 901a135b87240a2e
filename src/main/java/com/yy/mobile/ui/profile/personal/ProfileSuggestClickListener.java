/*
 * Opens SuggestActivity. The intent takes the activity as its context but is started through the
 * fragment's own startActivity, so the fragment must be attached.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.setting.SuggestActivity;

final class ProfileSuggestClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileSuggestClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SuggestActivity.class);
        fragment.startActivity(intent);
    }
}
