/*
 * Back button handler for the tabs activity: a click finishes it without setting a result.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class TabsBackClickListener implements View.OnClickListener {
    final SharpGirlsTabsActivity activity;

    TabsBackClickListener(final SharpGirlsTabsActivity activity){
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.finish();
    }
}
