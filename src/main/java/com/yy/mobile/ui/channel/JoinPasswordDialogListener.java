/*
 * Password dialog for joining a channel: cancelling finishes the activity.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.InputCallback;

/**
 * 加入频道输入密码对话框监听器
 * 
 */
final class JoinPasswordDialogListener implements InputCallback {
    final ChannelFragment fragment;

    JoinPasswordDialogListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.getActivity().finish();
    }

    @Override
    public final void onSubmit(String input) {
        // Retries the join with the fragment's sid and subSid, passing the entered text as the
        // password.
        fragment.channelCore.joinChannel(fragment.sid, fragment.subSid, input, "");
    }
}
