/*
 * Forwards a tap on a same-song row's avatar to the activity's shared item listener, setting its
 * selected item first, and reports a "ShenQuPlaySource" statistic event.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.StatisticApi;

final class SameSongItemClickListener implements View.OnClickListener {
    final SameSongAdapter adapter;
    final int position;

    SameSongItemClickListener(SameSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time from the position captured at bind, so it reflects the list as
        // it is now; null if the list has shrunk below that position.
        final ShenquDetailMarshall marshall = adapter.getItemAt(position);
        // Cached on the fragment after the first lookup; the cast requires the hosting activity to
        // be a ShenquDisplayActivity.
        if (adapter.fragment.mshenquItemListener == null) {
            adapter.fragment.mshenquItemListener = ((ShenquDisplayActivity) adapter.fragment.getActivity()).getShenquItemListener();
        }
        if (adapter.fragment.mshenquItemListener != null) {
            adapter.fragment.mshenquItemListener.selected = marshall;
            adapter.fragment.mshenquItemListener.onClick(view);
            // Skipped, like the click itself, when no listener is available.
            CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", "12002");
        }
    }

}
