/*
 * Click handler on a hot-list row and its cover that opens the shenqu detail screen and reports a
 * statistics event. Each inflated row has one instance. getView calls setMarshall and setPosition
 * on every bind, so a click always uses the item last bound to that row.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;

final class ShenquHotItemClickListener implements View.OnClickListener {
    final ShenquHotListAdapter adapter;
    private ShenquDetailMarshall marshall;
    private int position;

    private ShenquHotItemClickListener(ShenquHotListAdapter shenquHotListAdapter) {
        this.adapter = shenquHotListAdapter;
    }

    ShenquHotItemClickListener(ShenquHotListAdapter shenquHotListAdapter, byte b) {
        this(shenquHotListAdapter);
    }

    @Override
    public final void onClick(View view) {
        // Casts the adapter's whole list to ArrayList, which holds because the adapter creates it
        // as one. The clicked item, its position and the fixed string "11001" are passed along
        // with it.
        Navigator.toShenquDetail(this.adapter.context, this.marshall, this.position, (ArrayList) this.adapter.items, "11001");
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", "Hot");
    }

    public final void setMarshall(ShenquDetailMarshall shenquDetailMarshall) {
        this.marshall = shenquDetailMarshall;
    }

    public final void setPosition(int i) {
        this.position = i;
    }
}
