/*
 * Handles a tap on a row of the group list fragment by reporting an "InChatUI" event under the
 * current user's id through the statistics core, then opening the group chat for that row.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final MyGroupListFragment fragment;

    GroupItemClickListener(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View child, final int position, final long id) {
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "InChatUI");
        // The position indexes the adapter's list directly, because the adapter uses positions as
        // item ids; getGroup never returns null, so both ids are read without a check.
        Navigator.toGroupChat(fragment.getActivity(), fragment.mAdapter.getGroup(position).groupId, fragment.mAdapter.getGroup(position).folderId);
    }
}
