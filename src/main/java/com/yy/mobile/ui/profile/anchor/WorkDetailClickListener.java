/*
 * Opens one work's detail page when a row's holder view is clicked, casting the
 * ShenquDetailMarshall stored under shenquDetail in the row's map and navigating from the
 * adapter's context.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.Map;

final class WorkDetailClickListener implements View.OnClickListener {
    final WorksAdapter adapter;
    final Map item;

    WorkDetailClickListener(WorksAdapter adapter, Map item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Navigator.toShenquDetail(this.adapter.context, (ShenquDetailMarshall) this.item.get("shenquDetail"), 0, null, "12004");
    }
}
