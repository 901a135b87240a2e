/*
 * Click handler bound to one tab position. It sets the strip's titleBarClicked flag before calling
 * setCurrentItem, so the flag is already true while the pager handles the change. The strip's
 * smoothScroll setting decides whether the page change animates.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final int position;
    final PagerSlidingTabStrip strip;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.strip.titleBarClicked = true;
        this.strip.pager.setCurrentItem(this.position, this.strip.smoothScroll);
    }
}
