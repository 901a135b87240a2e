/*
 * Hosts a PhotoPickFragment under a titled bar that has a back button. The intent's BUCKET_ID and
 * PICTURE_AMOUNT extras are forwarded to the fragment unchanged.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class SharpPhotoPickActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yysl_ui_activity_picture_pick);

        String bucketId = getIntent().getStringExtra("BUCKET_ID");
        // The value is -1 when the caller sends no PICTURE_AMOUNT.
        int maxCanPickPicture = getIntent().getIntExtra("PICTURE_AMOUNT", -1);
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.pick_photo_title_bar);
        titleBar.setLeftButton(R.drawable.ui_common_return_btn_normal, new PickBackClickListener(SharpPhotoPickActivity.this));
        titleBar.setTitle("相片胶卷");
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.pick_photo_container,
                PhotoPickFragment.newInstance(bucketId, maxCanPickPicture), null).commitAllowingStateLoss();
    }
}
