/*
 * Click handler on a subscription row. It finishes the adapter's context when that is a
 * ChannelActivity and leaves the current channel. It may then drop the row, and it always redraws
 * the list and calls the fragment's toggle().
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.ui.channel.ChannelActivity;
import com.garvato.core.live.gson.SubscriptionInfo;

final class ChannelRemoveClickListener implements View.OnClickListener {
    final ListView listView;

    final SubscriptionAdapter adapter;

    final int position;

    ChannelRemoveClickListener(SubscriptionAdapter subscriptionAdapter, int i, ListView listView) {
        this.adapter = subscriptionAdapter;
        this.position = i;
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.context instanceof ChannelActivity) {
            ((ChannelActivity) this.adapter.context).finish();
        }
        this.adapter.channelCore.leaveChannel();
        // The row is removed only when the list is non-empty, the position is below its size and
        // that item's liveType is -1; otherwise only the channel exit and redraw happen.
        if (this.adapter.items != null && this.adapter.items.size() > 0 && this.position < this.adapter.items.size() && ((SubscriptionInfo) this.adapter.items.get(this.position)).liveType == -1) {
            this.adapter.items.remove(this.position);
            this.adapter.subFragment.renderLiveCount(this.adapter.listType - 1);
            // With fewer than 6 rows left, the list height is set to -2 (WRAP_CONTENT). For
            // example, removing a row from 6 leaves 5 and triggers this.
            if (this.adapter.items.size() < 6) {
                ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
                layoutParams.height = -2;
                this.listView.setLayoutParams(layoutParams);
            }
        }
        this.adapter.notifyDataSetInvalidated();
        this.adapter.subFragment.toggle();
    }
}
