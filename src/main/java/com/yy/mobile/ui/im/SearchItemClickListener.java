/*
 * Opens a chat for the tapped search result, then hides the keyboard and the search view whether
 * or not a chat was opened.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final MySearchFragment fragment;

    SearchItemClickListener(MySearchFragment mySearchFragment) {
        fragment = mySearchFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CollectionUtils.isEmpty(this.fragment.baseImListinfos)) {
            // The type of the fragment's first result decides how the tapped row is read; friend
            // results open a personal chat by the friend id of the row fetched from the fragment's
            // adapter by position.
            if ((this.fragment.baseImListinfos.get(0) instanceof ImFriendInfo)) {
                Navigator.toPersonalChat(this.fragment.getActivity(),
                        ((ImFriendInfo) this.fragment.mySearchFragmentAdapter.getItem(position)).id);

            }

            // Group results open a group chat using the group id and folder id of the tapped row.
            if ((this.fragment.baseImListinfos.get(0) instanceof ImGroupInfo)) {
                Navigator.toGroupChat(this.fragment.getActivity(),
                        ((ImGroupInfo) this.fragment.mySearchFragmentAdapter.getItem(position)).groupId,
                        ((ImGroupInfo) this.fragment.mySearchFragmentAdapter.getItem(position)).folderId);
            }
        }

        // 跳过去之后收键盘
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        // Reached on every tap, including when the result list is empty and no chat was opened.
        this.fragment.hideView();
    }
}
