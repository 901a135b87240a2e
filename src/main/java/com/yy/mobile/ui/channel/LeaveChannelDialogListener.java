/*
 * Confirms leaving a channel: it dismisses the dialog, leaves the channel through channelCore and
 * then finishes the activity.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.ActionCallback;
import com.yy.mobile.util.log.Logger2;

/**
 * 离开频道对话框监听器
 * 
 */
final class LeaveChannelDialogListener implements ActionCallback {
    final ChannelFragment fragment;

    LeaveChannelDialogListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        fragment.dialogManager.dismissDialog(true);
        Logger2.info("hjinw", "onOK");
        // Leaving comes before finish, so the channel is exited as well as the screen closed.
        fragment.channelCore.leaveChannel();
        fragment.getActivity().finish();
    }
}
