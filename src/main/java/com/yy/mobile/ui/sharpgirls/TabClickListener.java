/*
 * Switches the tabs pager to the tab whose TabInfo is the clicked view's tag. A click on a view
 * without a TabInfo tag, or one made while the tab list is null or empty, is only logged.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.TabInfo;

final class TabClickListener implements View.OnClickListener {
    final SharpGirlsTabsActivity activity;

    TabClickListener(final SharpGirlsTabsActivity activity){
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        TabInfo tag;
        int     index;

        if (view.getTag() != null && (view.getTag() instanceof TabInfo)) {
            if (ListUtils.isEmpty(activity.mInfos)) {
                Logger2.info(this, "devuser, addTabs info = " + activity.mInfos);
            } else {
                tag = (TabInfo) view.getTag();
                // indexOf matches by equals; a tag that is not in the list gives -1, and the click
                // is then ignored.
                index = activity.mInfos.indexOf(tag);
                if (index >= 0) {
                    // Passing false jumps straight to the page without the smooth scroll.
                    activity.mPager.setCurrentItem(index, false);
                }
            }
        } else {
            Logger2.info(this, "devuser, mTabListener view tag = " + view.getTag());
        }
    }
}
