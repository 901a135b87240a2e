/*
 * Shows the current user's groups in a list, filled from IImGroupCore when the view is created.
 * The list is filled again whenever mGroupClient hears of a new list, a quit or a dismissal. Every
 * callback posts the same mRefreshTask to the handler, and that task reruns getGroupDataList. The
 * client is registered in onCreateView and removed in onDestroyView. Taps go to
 * GroupItemClickListener and the search button to SearchOpenClickListener.
 */
package com.yy.mobile.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.AbstractImGroupClient;
import com.garvato.core.im.IImGroupClient;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImGroupInfo;

import java.util.List;

/**
 * The group tab: the groups and folders I am in; a row opens its group chat.
 */
public class MyGroupListFragment extends BaseFragment {
	GroupListAdapter mAdapter;

	// A new list, or leaving or losing a group, reloads the tab on the UI thread.
	private IImGroupClient mGroupClient = new AbstractImGroupClient() {
		@Override
		public void onRequestGroupList(List<ImGroupInfo> list, CoreError e) {
			// The same runnable is posted each time, and each run rebuilds the whole list from the
			// core.
			getHandler().post(mRefreshTask);
		}

		@Override
		public void onQuitGroupOrFolderNotify(long groupId, long folderId, CoreError e) {
			getHandler().post(mRefreshTask);
		}

		@Override
		public void onDismissGroupOrFolderNotify(long groupId, long folderId, long operatorId, String opName, String time, CoreError e) {
			getHandler().post(mRefreshTask);
		}
	};

	/**
	 * mRefreshTask is declared after mGroupClient, but it is read only when a callback fires, by
	 * which time both fields are set.
	 */
	private Runnable mRefreshTask = new Runnable() {
		@Override
		public void run() {
			getGroupDataList();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_group_list, container, false);
		v.findViewById(R.id.im_list_search_btn).setOnClickListener(new SearchOpenClickListener(this));
		ListView listView = (ListView) v.findViewById(R.id.im_list);
		mAdapter = new GroupListAdapter(getActivity());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		// The client is registered only after the adapter exists, because a refresh writes into
		// the adapter.
		CoreManager2.addClient(IImGroupClient.class, mGroupClient);
		getGroupDataList();
		return v;
	}

	@Override
	public void onDestroyView() {
		CoreManager2.removeClient(IImGroupClient.class, mGroupClient);
		super.onDestroyView();
	}

	final void getGroupDataList() {
		// The adapter is given the core's current list as a whole, then told to redraw.
		mAdapter.setGroups(CoreManager.getCore(IImGroupCore.class).getGroupList());
		mAdapter.notifyDataSetChanged();
	}
}
