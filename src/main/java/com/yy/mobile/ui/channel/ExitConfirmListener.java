/*
 * On confirming exit, logs the action, dismisses the fragment's current dialog and finishes the
 * hosting activity.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.ActionCallback;
import com.yy.mobile.util.log.Logger2;

/**
 * 退出确认对话框监听器
 * 
 */
final class ExitConfirmListener implements ActionCallback {

    final ChannelFragment fragment;

    ExitConfirmListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        Logger2.info("xiaoming", "onOK");
        fragment.dialogManager.dismissDialog(true);
        fragment.getActivity().finish();
    }
}
