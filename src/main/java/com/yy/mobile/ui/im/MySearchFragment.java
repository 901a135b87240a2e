/*
 * Shows a search panel over either the friend list or the group list and fills a result list as
 * the user types. The fragment owns a T9SearchEngine, created in onCreate and closed in onDestroy.
 * onCreateView wires the input, cancel and back views to listener classes and keeps the panel
 * hidden until setFlag or showView opens it. setFlag picks the hint and sets isFllush. Each search
 * call loads the current friends (boolean true) or groups (false) from the core, rebuilds the
 * engine index over them and hands the matches to SearchResultAdapter.
 */
package com.yy.mobile.ui.im;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.T9SearchEngine;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImFriendCoreImpl;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImHelper;

import java.util.ArrayList;
import java.util.List;

public class MySearchFragment extends BaseFragment {
	private View mSearchView;
	private EasyClearEditText mSearchInput;
	private View mTouchBack;
	private TextView searchcanceltip;
	/**
	 * 搜索结果显示的listView
	 */
	private ListView mSearchListView;
	/**
	 * True after setFlag(true), false after setFlag(false) and before any setFlag call.
	 */
	boolean isFllush = false;
	SearchResultAdapter mySearchFragmentAdapter;
	LinearLayout history_area;
	private MySearchFragment mySearchFragment;
	/**
	 * Taken from BaseFragment's getHandler while the field initializers run, which happens before
	 * onCreate.
	 */
	private Handler handler = getHandler();

	/**
	 * After a search over a non-empty source list this holds that search's matches; each such
	 * search replaces it rather than changing it in place.
	 */
	List<ImHelper> baseImListinfos;

	/**
	 * Set by showView and cleared by hideView, so it mirrors the panel's visibility.
	 */
	private boolean searchIsOpen = false;

	private T9SearchEngine mSearchEngine;

	public MySearchFragment() {
	}

	public static MySearchFragment getInstance() {
		return new MySearchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here, not in onCreateView, so one engine serves every search for the fragment's
		// lifetime and is closed once in onDestroy.
		mSearchEngine = new T9SearchEngine();
		mSearchEngine.create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mSearchEngine.close();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_search, container, false);

		mTouchBack = v.findViewById(2131231156);
		mTouchBack.setOnClickListener(new SearchBackClickListener(this));

		searchcanceltip = (TextView) v.findViewById(R.id.searchcanceltip);
		searchcanceltip.setOnClickListener(new SearchCloseClickListener(this));
		baseImListinfos = new ArrayList<ImHelper>();

		history_area = (LinearLayout) v.findViewById(R.id.history_area);
		mSearchListView = (ListView) v.findViewById(R.id.search_list);

		mySearchFragmentAdapter = new SearchResultAdapter(this, getActivity());
		mSearchListView.setAdapter(mySearchFragmentAdapter);
		// Empties the adapter so a freshly created view starts with no results.
		mySearchFragmentAdapter.clear();
		mSearchListView.setOnItemClickListener(new SearchItemClickListener(this));
		mSearchInput = (EasyClearEditText) v.findViewById(R.id.et_search_currency_1);

		mSearchView = v.findViewById(R.id.search_layout);
		// The panel starts hidden; showView makes it visible.
		mSearchView.setVisibility(View.GONE);

		// Typing in the input drives searching through SearchTextWatcher.
		mSearchInput.addTextChangedListener(new SearchTextWatcher(this));

		return v;
	}

	/**
	 * Hides the keyboard, then saves the key to search history only when checkNetToast returns
	 * true and the key is non-null and non-empty.
	 */
	private void goSearch(String key) {
		KeyboardUtils.hideKeyboard(this.getActivity());
		if (checkNetToast() && key != null && !key.isEmpty()) {
			StringUtils.saveSearchHistory(key);
		}
	}

	private void showIME() {
		if (mSearchInput != null) {
			// Focus is requested before the keyboard is asked for, so the keyboard opens on the
			// search input.
			mSearchInput.requestFocus();
			KeyboardUtils.showKeyboard(getActivity(), mSearchInput, 500L);
		}
	}

	public boolean isSearchIsOpen() {
		return searchIsOpen;
	}

	public void showView() {
		searchIsOpen = true;
		// Clearing the text first means each opening starts from an empty query.
		mSearchInput.setText("");
		mSearchView.setVisibility(View.VISIBLE);
		showIME();
	}

	public void hideView() {
		mSearchView.setVisibility(View.GONE);
		searchIsOpen = false;
	}

	public void setFlag(boolean isVisible) {
		// Results from the previous mode are cleared before the hint changes, so friend matches
		// are not left on screen under the group hint or the other way round.
		mySearchFragmentAdapter.clear();
		this.isFllush = isVisible;
		if (isVisible) {
			if (mSearchInput != null) {
				mSearchInput.setHint(R.string.search_label_name);
			}
		} else {
			if (mSearchInput != null) {
				mSearchInput.setHint(R.string.group_name);
			}
		}
		showView();
	}

	final void search(String key, boolean isFriendsorGroup) {
		// An empty key, as judged by CollectionUtils.isEmpty, hides the history area and leaves
		// the current results as they are.
		if (CollectionUtils.isEmpty(key)) {
			history_area.setVisibility(View.GONE);
			return;
		}
		if (isFriendsorGroup) {
			// 搜索好友
			List listfriendinfo = CoreManager2.getCore(
					IImFriendCore.class).getFriendList();
			// When the core returns no friends, nothing is rebuilt and the adapter keeps its
			// previous results.
			if (!CollectionUtils.isEmpty(listfriendinfo)) {

				// baseImListinfos is rebuilt from the freshly loaded entries before indexing, so
				// indexing and matching run over the current list only.
				baseImListinfos = new ArrayList<ImHelper>();
				baseImListinfos.addAll(listfriendinfo);
				ImFriendCoreImpl.buildT9BaseListInfoIndex(mSearchEngine,
						baseImListinfos);

				// The search result replaces baseImListinfos until the next call rebuilds it.
				baseImListinfos = ImFriendCoreImpl.searchBaseInfos(
						mSearchEngine, baseImListinfos, key);
				Logger2.debug(this, "zs--listfriendinfo = " + listfriendinfo);
				mySearchFragmentAdapter.setItems(baseImListinfos);

				// setItems is followed by notifyDataSetChanged so the list redraws with the new
				// matches.
				mySearchFragmentAdapter.notifyDataSetChanged();
			}
		} else {

			List<ImGroupInfo> groupinfo = CoreManager2.getCore(
					IImGroupCore.class).getGroupList();
			// An empty group list likewise leaves the previous results in place.
			if (!CollectionUtils.isEmpty(groupinfo)) {
				// Same rebuild, index and replace sequence as for friends, over the group list.
				baseImListinfos = new ArrayList<ImHelper>();
				baseImListinfos.addAll(groupinfo);
				ImFriendCoreImpl.buildT9BaseListInfoIndex(mSearchEngine,
						baseImListinfos);
				baseImListinfos = ImFriendCoreImpl.searchBaseInfos(mSearchEngine,
						baseImListinfos, key);
				Logger2.debug(this, "zs--groupinfo = " + baseImListinfos);
				mySearchFragmentAdapter.setItems(baseImListinfos);

				mySearchFragmentAdapter.notifyDataSetChanged();
			}

		}
	}

}
