/*
 * Opens the shared text input screen to edit the bio, set for multi-line input of up to 500
 * characters, and starts it for a result.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class BioEditClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    BioEditClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("key_set_title", "\u827a\u4eba\u7b80\u4ecb");
        intent.putExtra("key_set_single_line", false);
        intent.putExtra("key_set_max_text_num", 500);
        intent.setClass(this.activity, InputTextActivity.class);
        // Request code 3 is what the activity's result handling receives with the bio text; the
        // nickname editor uses 2.
        this.activity.startActivityForResult(intent, 3);
    }
}
