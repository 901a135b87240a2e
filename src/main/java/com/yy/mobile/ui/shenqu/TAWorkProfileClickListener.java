/*
 * Opens the anchor info screen for the fragment's current mAnchorId when the profile view is
 * tapped, using the fragment's context.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class TAWorkProfileClickListener implements View.OnClickListener {
    final ShenquTAworkFragment fragment;

    TAWorkProfileClickListener(ShenquTAworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 跳转到个人资料界面
        Navigator.toAnchorInfo(fragment.getContext(), fragment.mAnchorId);
    }
}
