/*
 * Shares one work from a row: with a network it hands the row's shenquDetail object and the row's
 * share count text view to ShenquShare; without one it only shows a short toast.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.shenqu.ShenquShare;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.Map;

final class WorkShareClickListener implements View.OnClickListener {
    final WorksAdapter adapter;
    final Map item;

    WorkShareClickListener(WorksAdapter adapter, Map item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils2.isNetworkAvailable(this.adapter.context)) {
            Toast.makeText(this.adapter.context, 2131034686, Toast.LENGTH_SHORT).show();
            return;
        }
        // work_share_count is searched for inside the clicked work_share view; if it is not found,
        // null is passed on.
        ShenquShare.instance().shareShenqu(this.adapter.context, (ShenquDetailMarshall) this.item.get("shenquDetail"), (TextView) view.findViewById(R.id.work_share_count));
    }
}
