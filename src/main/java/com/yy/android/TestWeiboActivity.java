/*
 * Test screen that binds five buttons from activity_test_weibo to separate handlers for
 * Facebook-style and mic-card sharing, QZone authorization, Sina account removal and Sina validity
 * checks. Each handler gets this activity as its context.
 */
package com.yy.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.R;

public class TestWeiboActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_weibo);

        findViewById(R.id.test_weibo_facebook_share)
                .setOnClickListener(new FacebookShareClickListener(this));

        findViewById(R.id.test_weibo_mic_card_share)
                .setOnClickListener(new MicCardShareClickListener(this));

        findViewById(R.id.test_weibo_qzone_share)
                .setOnClickListener(new QZoneShareClickListener(this));

        findViewById(R.id.test_weibo_sina_remove_account)
                .setOnClickListener(new SinaRemoveAccountClickListener(this));

        findViewById(R.id.test_weibo_sina_validity)
                .setOnClickListener(new SinaValidityClickListener(this));

        // init runs once the buttons are bound. The handlers touch ShareSDK only when clicked, so
        // the SDK is initialized before any of them use it.
        ShareSDKModel.getInstance().init(this);
    }

    @Override
    public void onClick(final View v) {

    }
}
