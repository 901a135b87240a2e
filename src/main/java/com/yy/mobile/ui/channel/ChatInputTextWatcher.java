/*
 * Re-renders the chat input after every edit. It strips all ImageTextSpan spans, lets
 * RichTextManager apply the fragment's features to the text again, then styles the send button
 * gray when the text is empty and with the round background otherwise.
 */
package com.yy.mobile.ui.channel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.yy.mobile.R;
import com.yy.mobile.span.ImageTextSpan;
import com.yy.mobile.ui.richtext.RichTextManager;

final class ChatInputTextWatcher implements TextWatcher {
    final ChatFragment chatFragment;
    
    ChatInputTextWatcher(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
        // Removing the existing spans first means that, after this call, the image spans on the
        // text come only from applyFeatures on its current content.
        ImageTextSpan[] spans = s.getSpans(0, s.length(), ImageTextSpan.class);
        for (ImageTextSpan span: spans) {
            s.removeSpan(span);
        }
        
        RichTextManager.getInstance().applyFeatures(chatFragment.context, s, chatFragment.features);
        
        // The button style is recomputed on every change, so it follows deletions back to empty as
        // well as additions.
        if (TextUtils.isEmpty(s)) {
            chatFragment.btnSend.setTextColor(chatFragment.getContext().getResources().getColor(R.color.color_21));
            chatFragment.btnSend.setBackgroundResource(R.drawable.live_gray);
        } else {
            chatFragment.btnSend.setTextColor(chatFragment.getContext().getResources().getColor(R.color.color_28));
            chatFragment.btnSend.setBackgroundResource(R.drawable.bg_btn_round);
        }
    }
}
