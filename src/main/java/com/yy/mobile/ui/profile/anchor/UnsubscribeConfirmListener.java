/*
 * Handles the answer from the unsubscribe confirm dialog: only onNegative acts, asking the
 * subscribe core to unsubscribe the anchor id it reaches through the parent callback's activity.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.garvato.core.CoreManager;
import com.garvato.core.subscribe.ISubscribeCore;

final class UnsubscribeConfirmListener implements ConfirmCallback {
    final UnsubscribeDialogCallback parent;

    UnsubscribeConfirmListener(UnsubscribeDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        CoreManager.getCore(ISubscribeCore.class).unSubscribe(this.parent.activity.anchorId);
    }
}
