/*
 * On click, gets or creates the activity's search fragment and opens it in group mode with
 * setFlag(false), which clears old results and sets the group-name hint.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class SearchOpenClickListener implements View.OnClickListener {
    final MyGroupListFragment fragment;

    SearchOpenClickListener(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Logger2.verbose(this, "zs -- onclick");
        SearchFragmentManager.getInstance().getSearchFragment(
                fragment.getActivity()).setFlag(false);
    }
}
