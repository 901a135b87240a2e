/*
 * Dialog item callback that, when its item is clicked, asks the auth core obtained from
 * CoreManager2 to log in automatically.
 */
package com.yy.mobile.ui;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;
import com.garvato.core.CoreManager2;

/**
 * 自动登录的动作
 */
final class AutoLoginAction implements ItemClickCallback {
    final BaseActivity activity;

    AutoLoginAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        CoreManager2.getAuthCore().autoLogin();
    }
}
