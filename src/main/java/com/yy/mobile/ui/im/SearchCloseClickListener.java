/*
 * Click handler that does the same two steps as SearchBackClickListener, with the same log line:
 * it hides the soft keyboard, then the search fragment's view.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;

final class SearchCloseClickListener implements View.OnClickListener {
    final MySearchFragment fragment;

    SearchCloseClickListener(MySearchFragment mySearchFragment) {
        fragment = mySearchFragment;
    }

    @Override
    public final void onClick(View v) {
        Logger2.info(this, "dev --- mTouchBack");
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.hideView();
    }
}
