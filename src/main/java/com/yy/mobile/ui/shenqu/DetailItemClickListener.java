/*
 * Forwards a tap on a detail list row to the display activity's shared item listener, handing it
 * the row's item first, and then reports a "ShenQuPlaySource" statistic event.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.StatisticApi;

final class DetailItemClickListener implements View.OnClickListener {
    final ShenquDetailMarshall marshall;
    final ShenquDetailAdapter owner;

    DetailItemClickListener(ShenquDetailAdapter owner, ShenquDetailMarshall marshall) {
        this.owner = owner;
        this.marshall = marshall;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched lazily from the activity and cached on the adapter; the cast
        // requires the adapter's context to be a ShenquDisplayActivity.
        if (owner.clickListener == null) {
            owner.clickListener = ((ShenquDisplayActivity) owner.context).getShenquItemListener();
        }
        // If the activity yields no listener, the tap does nothing and no event is reported.
        if (owner.clickListener != null) {
            // The listener's selected field is set to the clicked item before onClick, so the
            // shared listener must be used immediately after this.
            owner.clickListener.selected = marshall;
            owner.clickListener.onClick(view);
            // Reported only after the listener has handled the click.
            CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", "12001");
        }
    }
}
