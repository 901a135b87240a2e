/*
 * Dialog item callback that logs out, tears down CoreManager2 and then returns to MainActivity
 * with a MENU_EXIT extra set.
 */
package com.yy.mobile.ui;

import android.content.Intent;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;
import com.garvato.core.CoreManager2;

final class LogoutAction implements ItemClickCallback {
    final BaseActivity activity;

    LogoutAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // Logout is requested before CoreManager2.destroy so the auth core still exists for the
        // call.
        CoreManager2.getAuthCore().logout();
        CoreManager2.destroy();
        BaseActivity baseActivity = activity;
        Intent i = new Intent(baseActivity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainActivity and hands
        // it this intent via onNewIntent instead of creating another instance.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("MENU_EXIT", true);
        baseActivity.startActivity(i);
    }
}
