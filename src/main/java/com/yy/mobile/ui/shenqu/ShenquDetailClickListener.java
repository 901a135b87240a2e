/*
 * Click handler that switches the display activity to the work stored in selected, after a network
 * check. A different song name sends the work to the same-song callback. A different resource id
 * makes the activity adopt the work, change the playing URL, query its favor state and notify the
 * detail and TA-works callbacks. A matching resource id only carries over the current like count.
 * Whenever the checks pass, the handler then records the selection, moves the pager back to page 0
 * and reports statistics events.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.HiidoStatisticApi;
import com.yy.mobile.util.log.Logger2;

public final class ShenquDetailClickListener implements View.OnClickListener {
    /**
     * The caller must set this before a click; while it is null the click does nothing.
     */
    public ShenquDetailMarshall selected;
    final ShenquDisplayActivity activity;

    public ShenquDetailClickListener(ShenquDisplayActivity shenquDisplayActivity) {
        this.activity = shenquDisplayActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.checkNetToast() && this.selected != null) {
            // Both comparisons run against the previously shown curShenquInfo, before
            // setCurShenquInfo replaces it. selected.songname must not be null.
            if (!this.selected.songname.equals(this.activity.curShenquInfo.songname)) {
                // initViewPager is called when the callback is null, so that the callback exists
                // before the next line uses it.
                if (this.activity.sameSongChangeCb == null) {
                    this.activity.initViewPager();
                }
                this.activity.sameSongChangeCb.changeDetail(this.selected);
                CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", "12002");
            }
            if (!this.selected.resId.equals(this.activity.curShenquInfo.resId)) {
                this.activity.setCurShenquInfo(this.selected);
                this.activity.changeSong(this.selected.resurl, true);
                long longValue = this.selected.resId.longValue();
                this.activity.onShenquIsFavor(1, longValue);
                if (this.activity.detailChangeCb == null) {
                    this.activity.initViewPager();
                }
                this.activity.detailChangeCb.changeDetail(this.selected);
                this.activity.taWorksChangeCb.changeDetail(this.selected);
                CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", "12001");
            } else {
                // The same work was picked again: the like count is copied from the current info
                // onto the selected object, which then replaces curShenquInfo below.
                this.selected.setLikeCount(this.activity.curShenquInfo.getLikeCount());
            }
            // This runs on both branches; on the changed-resource branch it repeats the call made
            // above.
            this.activity.setCurShenquInfo(this.selected);
            this.activity.mPager.setCurrentItem(0);
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "TAProduction");
            Logger2.info(this, "updated curShenquInfo,shenquId=%d,anchorId=%d,songname=%s", this.activity.mShenquId, this.activity.mAnthorId, this.activity.mSongName);
        }
    }
}
