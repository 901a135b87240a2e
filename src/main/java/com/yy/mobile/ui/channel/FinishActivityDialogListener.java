/*
 * Finishes the ChannelFragment's hosting activity when the dialog action fires, without leaving
 * the channel first.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.ActionCallback;

/**
 * 把activity finish的对话框监听器
 * 
 */
final class FinishActivityDialogListener implements ActionCallback {
    final ChannelFragment fragment;

    FinishActivityDialogListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        fragment.getActivity().finish();
    }
}
