/*
 * Dialog callback that starts the picture taker from the chat activity with the fixed arguments
 * 2010, 2 and 1 when its item is chosen.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.utils.PictureTakerLauncher;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DatePickFrom2010Action implements ItemClickCallback {
    final ChatActivity activity;

    DatePickFrom2010Action(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        PictureTakerLauncher.startPictureTaker(activity, 2010, 2, 1);
    }
} //DatePickFrom2010Action
