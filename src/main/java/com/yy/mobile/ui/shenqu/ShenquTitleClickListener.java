/*
 * Title click handler. It fetches the sub-fragment for key 0 from SubManager for this fragment's
 * activity, hands it this fragment's titleBar, and toggles it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class ShenquTitleClickListener implements View.OnClickListener {
    final ShenquFragment fragment;

    ShenquTitleClickListener(ShenquFragment shenquFragment) {
        this.fragment = shenquFragment;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(this.fragment.getActivity(), Integer.valueOf(0)).setTitleBar(this.fragment.titleBar).toggle();
    }
}
