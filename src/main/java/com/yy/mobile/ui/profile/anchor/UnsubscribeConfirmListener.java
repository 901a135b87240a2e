package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.garvato.core.CoreManager;
import com.garvato.core.subscribe.ISubscribeCore;

/**
 * Unsubscribing runs on the confirm (positive) button, and cancel does nothing.
 */
final class UnsubscribeConfirmListener implements ConfirmCallback {
    final UnsubscribeDialogCallback parent;

    UnsubscribeConfirmListener(UnsubscribeDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
        CoreManager.getCore(ISubscribeCore.class).unSubscribe(this.parent.activity.anchorId);
    }
}
