/*
 * Caches the views of one message row; MyMessageAdapter.getView creates it once per inflated row
 * and stores it as the row's tag so recycled rows skip the lookups.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.ui.richtext.view.RichTextViewHelper;

final class MessageViewHolder {
    CircleImageView avatarView;
    TextView unreadView;
    TextView nameView;
    TextView timeView;
    RichTextViewHelper contentView;
    View dividerView;
}
