/*
 * Click handler that hides the soft keyboard for the search fragment's activity and then asks the
 * fragment to hide its view.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;

final class SearchBackClickListener implements View.OnClickListener {
    final MySearchFragment fragment;

    SearchBackClickListener(MySearchFragment mySearchFragment) {
        fragment = mySearchFragment;
    }

    @Override
    public final void onClick(View v) {
        Logger2.info(this, "dev --- mTouchBack");
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        fragment.hideView();
    }
}
