/*
 * Share-button handler for one Shenqu row. With network available, it hands the row's item and the
 * adapter to ShenquShare along with a null argument. Otherwise it shows a short toast.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.shenqu.ShenquShare;
import com.yy.mobile.util.NetworkUtils2;

final class ShenquShareClickListener implements View.OnClickListener {
    final ShenquDetailAdapter adapter;
    final int position;

    ShenquShareClickListener(ShenquDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils2.isNetworkAvailable(this.adapter.context)) {
            // The item is looked up through getDetailAt at click time, so a position beyond the
            // current list yields null.
            ShenquShare.instance().shareShenqu(this.adapter.context, this.adapter.getDetailAt(this.position), null, this.adapter);
        } else {
            Toast.makeText(this.adapter.context, 2131034686, Toast.LENGTH_SHORT).show();
        }
    }
}
