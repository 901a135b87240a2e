/*
 * Dialog callback that starts the picture taker from the chat activity with the fixed arguments
 * 2011, 1 and 1 when its item is chosen.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.utils.PictureTakerLauncher;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DatePickFrom2011Action implements ItemClickCallback {
    final ChatActivity activity;

    DatePickFrom2011Action(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        PictureTakerLauncher.startPictureTaker(activity, 2011, 1, 1);
    }
} //DatePickFrom2011Action
