/*
 * Click handler that finishes the SharpGirlsHomeActivity it was built with, closing that screen.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class HomeCloseClickListener implements View.OnClickListener {
    final SharpGirlsHomeActivity activity;

    HomeCloseClickListener(SharpGirlsHomeActivity sharpGirlsHomeActivity) {
        this.activity = sharpGirlsHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
