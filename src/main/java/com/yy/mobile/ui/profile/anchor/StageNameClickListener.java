/*
 * Opens the text-input screen to edit the stage name.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class StageNameClickListener implements View.OnClickListener {

    final AnchorDetailInfoActivity activity;

    StageNameClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The extras give InputTextActivity a title, single-line input and a 7-character limit.
        // The entered text returns to the activity's onActivityResult under request code 1.
        Intent intent = new Intent();
        intent.putExtra("key_set_title", "请输入艺名");
        intent.putExtra("key_set_single_line", true);
        intent.putExtra("key_set_max_text_num", 7);
        intent.setClass(activity, InputTextActivity.class);

        activity.startActivityForResult(intent, 1);
    }

}
