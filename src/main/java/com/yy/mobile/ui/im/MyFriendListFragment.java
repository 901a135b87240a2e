/*
 * Shows the user's friends as an expandable list grouped by folder. Tapping a friend opens a
 * personal chat with that friend's id. The friend list is built once in onCreateView, and
 * mFriendClient rebuilds it after each list, change, delete or add callback by posting
 * MyFriendListRefreshTask. The client is registered in onCreateView and removed in onDestroyView.
 * getFriendDataList reads folders and friends from IImFriendCore and hands the adapter a
 * name-to-friends map together with the ordered group names.
 */
package com.yy.mobile.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.AbstractImFriendClient;
import com.garvato.core.im.IImFriendClient;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.ImFriendInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The friend tab: friends grouped by folder; a friend opens the chat with them.
 */
public class MyFriendListFragment extends BaseFragment {
	private ExpandableListView mListView;
	private FriendGroupAdapter mAdapter;

	// Any change to the friend list reloads the tab on the UI thread.
	private IImFriendClient mFriendClient = new AbstractImFriendClient() {
		@Override
		public void onRequestFriendList(List<ImFriendInfo> list, CoreError e) {
			// None of the callbacks use their arguments; each one reloads the whole list from the
			// core.
			getHandler().post(new MyFriendListRefreshTask(MyFriendListFragment.this));
		}

		@Override
		public void onFriendInfoChangedNotify(ImFriendInfo imFriendInfo) {
			getHandler().post(new MyFriendListRefreshTask(MyFriendListFragment.this));
		}

		@Override
		public void onDeleteFriendNotify(long friendId, CoreError e) {
			getHandler().post(new MyFriendListRefreshTask(MyFriendListFragment.this));
		}

		@Override
		public void onAddFriendNotify(long folderId, int friendId, ImFriendInfo imFriendInfo) {
			getHandler().post(new MyFriendListRefreshTask(MyFriendListFragment.this));
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_friend_list, container, false);
		v.findViewById(R.id.im_list_search_btn).setOnClickListener(new MyFriendListClickListener(this));
		mListView = (ExpandableListView) v.findViewById(R.id.im_list_expand);
		mAdapter = new FriendGroupAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				// The adapter maps the tapped group and child positions to a friend, and that
				// friend's id opens the chat.
				Navigator.toPersonalChat(getActivity(), mAdapter.getFriendAt(groupPosition, childPosition).id);
				return true;
			}
		});
		// The client is registered only after the adapter exists, because a refresh writes into
		// the adapter.
		CoreManager2.addClient(IImFriendClient.class, mFriendClient);
		getFriendDataList();
		return v;
	}

	@Override
	public void onDestroyView() {
		CoreManager2.removeClient(IImFriendClient.class, mFriendClient);
		super.onDestroyView();
	}

	/**
	 * Groups the core's friends by folder name, folders in id order; a friend whose folder is not
	 * listed gets a group of its own name after them.
	 */
	final void getFriendDataList() {
		IImFriendCore core = CoreManager.getCore(IImFriendCore.class);
		List<String> names = new ArrayList<String>();
		Map<String, List<ImFriendInfo>> groups = new HashMap<String, List<ImFriendInfo>>();
		// A TreeMap sorts the folders by id, and a repeated folder name keeps only its first
		// place. For example, folders {3: Family, 1: Work, 2: Work} give the groups Work, Family.
		for (String name : new TreeMap<Integer, String>(core.getFriendFolders()).values()) {
			if (!groups.containsKey(name)) {
				names.add(name);
				groups.put(name, new ArrayList<ImFriendInfo>());
			}
		}
		for (ImFriendInfo friend : core.getFriendList()) {
			// A friend whose folder name is not yet a group adds a new group after the listed
			// folders, in the order such friends are met.
			if (!groups.containsKey(friend.folderName)) {
				names.add(friend.folderName);
				groups.put(friend.folderName, new ArrayList<ImFriendInfo>());
			}
			groups.get(friend.folderName).add(friend);
		}
		mAdapter.setGroupData(groups, names);
		mAdapter.notifyDataSetChanged();
	}
}
