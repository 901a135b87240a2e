/*
 * Click handler that, when the fragment's host is MainActivity, clears that activity's first page
 * and switches it to the sharp_home_page page.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.ui.home.MainActivity;

final class FirstPageClickListener implements View.OnClickListener {
    final SharpGirlsFirstFragment fragment;

    FirstPageClickListener(SharpGirlsFirstFragment sharpGirlsFirstFragment) {
        this.fragment = sharpGirlsFirstFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity is null once the fragment is detached, so this instanceof test fails and a
        // click after detach or under another host does nothing.
        if (this.fragment.getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            mainActivity.clearFirstPage();
            mainActivity.goToPage(R.id.sharp_home_page);
        }
    }
}
