/*
 * Activity that runs BaseActivity's onCreate and then finishes at once.
 */
package com.yy.mobile.ui;

import android.os.Bundle;

public class EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        finish();
    }
}
