/*
 * Restarts the list on tap. It shows loading, resets mPageNo to 1 and sets shouldClear to true,
 * then requests that first page.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final MyGodFragment fragment;

    ReloadClickListener(MyGodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        this.fragment.mPageNo = 1;
        this.fragment.shouldClear = true;
        this.fragment.reqQueryMyShenList(this.fragment.mPageNo, this.fragment.mPageSize);
    }
}
