/*
 * Keeps the send button's look in step with the input box after each edit. Empty text gets the
 * invalid text color and background, and non-empty text gets the valid ones. Non-empty text is
 * also passed to RichTextManager with the activity's feature set.
 */
package com.yy.mobile.ui.im.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.yy.mobile.R;
import com.yy.mobile.ui.richtext.RichTextManager;

final class SendButtonTextWatcher implements TextWatcher {
    final ChatActivity activity;

    SendButtonTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are required by TextWatcher
     * and are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.btnSend.setTextColor(activity.getContext().getResources()
                    .getColor(R.color.im_send_button_text_invalid));
            activity.btnSend.setBackgroundResource(R.drawable.im_send_times_edit_textview_button_bg_invalid);
        } else {
            activity.btnSend.setTextColor(activity.getContext().getResources()
                    .getColor(R.color.im_send_button_text_valid));
            activity.btnSend.setBackgroundResource(R.drawable.im_send_times_edit_textview_button_bg);
            RichTextManager.getInstance().applyFeatures(activity, s, activity.features);
        }
    }
} // SendButtonTextWatcher
