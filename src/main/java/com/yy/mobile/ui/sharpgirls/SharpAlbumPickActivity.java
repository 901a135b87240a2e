/*
 * Hosts AlbumPickFragment. It takes the picture limit from saved state or the launching intent's
 * PICTURE_AMOUNT extra and puts a new fragment with that limit into the container. It finishes
 * when a returned result with code 2004 has COMPLETED_FINISH set to true.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class SharpAlbumPickActivity extends BaseActivity {
    private int mAmount = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903259);
        if(savedInstanceState != null) {
            this.mAmount = savedInstanceState.getInt("PICTURE_AMOUNT", 0);
        } else {
            this.mAmount = this.getIntent().getIntExtra("PICTURE_AMOUNT", 0);
        }

        SimpleTitleBar bar = (SimpleTitleBar)this.findViewById(2131231559);
        bar.setLeftImageButton(2130838362, new AlbumPickCloseListener(this));
        bar.refreshLayout();
        // The replace runs on every onCreate, so whatever fragment is in that container is swapped
        // for a new one built with the current limit.
        this.getSupportFragmentManager().beginTransaction().replace(2131230946, AlbumPickFragment.newInstance(this.mAmount), null).commitAllowingStateLoss();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra key is the same string as PhotoPickFragment.COMPLETED_FINISH. Other result
        // codes, or a false flag, leave the activity open.
        if(resultCode == 2004 && data.getBooleanExtra("COMPLETED_FINISH", false)) {
            this.finish();
        }

    }
}
