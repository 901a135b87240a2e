/*
 * Click handler that asks the host MainActivity to request menu infos, then requests home data for
 * the fragment's root view.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class RequestHomeDataClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RequestHomeDataClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity(MainActivity.class).requestMenuInfos();
        this.fragment.requestHomeData(this.fragment.getView());
    }
}
