/*
 * Subscribes to the anchor on click when isDisconnectButHaveLogined reports true and hasCare is
 * false; when hasCare is already set, the click does nothing.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.ISubscribeCore;

final class SubscribeClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    SubscribeClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            if (!this.activity.hasCare) {
                CoreManager.getCore(ISubscribeCore.class).subscribe(this.activity.anchorId);
            }
        } else {
            // In every other auth state the user is offered the login dialog instead.
            this.activity.showLoginDialog();
        }
    }
}
