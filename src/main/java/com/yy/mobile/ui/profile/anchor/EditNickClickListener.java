/*
 * Launches the text input screen to edit the anchor's nickname, prefilled with the nickname
 * currently shown and limited to 20 characters over two lines.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class EditNickClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    EditNickClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("key_set_title", this.activity.getString(2131034612));
        intent.putExtra("key_set_single_line", false);
        intent.putExtra("key_set_max_text_num", 20);
        intent.putExtra("key_set_lines", 2);
        intent.putExtra("key_set_text", this.activity.anchorNick.getText().toString());
        intent.setClass(this.activity, InputTextActivity.class);
        // Request code 2 tags the returned text as the new nickname for the activity's result
        // handling.
        this.activity.startActivityForResult(intent, 2);
    }
}
