/*
 * Click handler for one entry of a ProfileListAdapter list. It opens the entry's channel by its
 * top and sub channel ids. The navigation carries a fixed source string that the adapter's keyword
 * chooses.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.profile.AccessEntry;

final class FavorLatestClickListener implements View.OnClickListener {
    final AccessEntry item;
    final ProfileListAdapter owner;

    FavorLatestClickListener(ProfileListAdapter owner, AccessEntry entry) {
        this.owner = owner;
        this.item = entry;
    }

    @Override
    public final void onClick(View view) {
        // Without network, a short toast is shown and no navigation happens.
        if (!NetworkUtils2.isNetworkAvailable(this.owner.context)) {
            Toast.makeText(this.owner.context, 2131034686, Toast.LENGTH_SHORT).show();
        } else if (this.owner.keyword.equals("favor")) {
            Navigator.toChannel(this.owner.context, this.item.getTopSid(), this.item.getSubSid(), "12006");
        } else if (this.owner.keyword.equals("latest")) {
            Navigator.toChannel(this.owner.context, this.item.getTopSid(), this.item.getSubSid(), "12007");
        }
    }
}
