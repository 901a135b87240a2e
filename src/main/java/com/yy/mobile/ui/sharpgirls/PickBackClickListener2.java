/*
 * Back button handler for the photo pick fragment that finishes its host activity. The fragment
 * must still be attached when the click arrives.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class PickBackClickListener2 implements View.OnClickListener {
    final PhotoPickFragment fragment;

    PickBackClickListener2(final PhotoPickFragment fragment){
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
