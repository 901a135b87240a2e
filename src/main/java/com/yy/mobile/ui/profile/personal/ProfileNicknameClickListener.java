/*
 * Opens InputTextActivity for a result, seeded with the text currently shown in nickView.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class ProfileNicknameClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileNicknameClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The title comes from a string resource looked up through getString.
        intent.putExtra("key_set_title", this.activity.getString(2131034612));
        // The editor gets single-line off, a key_set_lines value of 2 and a key_set_max_text_num
        // value of 20.
        intent.putExtra("key_set_single_line", false);
        intent.putExtra("key_set_max_text_num", 20);
        intent.putExtra("key_set_lines", 2);
        intent.putExtra("key_set_text", this.activity.nickView.getText().toString());
        intent.setClass(this.activity, InputTextActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
