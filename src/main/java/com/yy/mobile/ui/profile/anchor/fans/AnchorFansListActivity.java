/*
 * Hosts the anchor fan list screen: it sets the anchor_fans_list layout and places one
 * AnchorFansListFragment, created for anchor id 0, in the content_anchor_fans container.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.R;

/**
 * anchor fans list
 */
public class AnchorFansListActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchor_fans_list);

        final FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is built and added only when none is found; otherwise two lists would
        // stack.
        Fragment fragment = fm.findFragmentById(R.id.content_anchor_fans);
        if (fragment == null) {
            fragment = AnchorFansListFragment.newInstance(0l);
            fm.beginTransaction().add(R.id.content_anchor_fans, fragment).commit();
        }
    }
}
