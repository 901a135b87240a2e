/*
 * Row click handler for ProfileItemAdapter. Without network, it shows the net_failed toast;
 * otherwise it opens the entry's channel through Navigator with the adapter's context, the top and
 * sub sids and the fixed argument "12005".
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.profile.AccessEntry;

final class ProfileItemClickListener implements View.OnClickListener {

  final ProfileItemAdapter adapter;
  final AccessEntry item;

  ProfileItemClickListener(ProfileItemAdapter adapter, AccessEntry item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    if (!NetworkUtils2.isNetworkAvailable(adapter.context)) {
      Toast.makeText(adapter.context, R.string.net_failed, Toast.LENGTH_SHORT).show();
    } else {
      Navigator.toChannel(adapter.context, item.getTopSid(), item.getSubSid(), "12005");
    }
  }
}
