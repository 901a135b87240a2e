/*
 * Shows the activity's publish button only while the details tab at position 0 is selected and
 * hides it on the other tabs; scroll events are ignored.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.yy.mobile.util.log.Logger;

class ShenquDisplayPageListener implements ViewPager.OnPageChangeListener {
    final ShenquDisplayActivity activity;

    ShenquDisplayPageListener(ShenquDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int postion) {
        Logger.debug(this, "kbrown, postion = "+postion);
        if(postion == 0){
            activity.mInput.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE also frees the button's layout space.
            activity.mInput.setVisibility(View.GONE);
        }
    }

}
