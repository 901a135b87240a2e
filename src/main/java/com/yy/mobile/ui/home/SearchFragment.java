package com.yy.mobile.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.search.SearchResultActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Channel search panel of the main screen: an input, the stored search history, and a search
 * that opens a channel by its number or the results screen for any other text.
 */
public class SearchFragment extends BaseFragment {

	/**
	 * Preference key StringUtils.saveSearchHistory writes: entries joined by new lines, newest
	 * first.
	 */
	private static final String SEARCH_HISTORY = "search_history";

	public interface OnJoinChannelListener {
	}

	EasyClearEditText mSearchInput;
	View mHisArea;
	SearchHistoryAdapter hisAdapter;
	private View mSearchView;
	private SimpleTitleBar mTitleBar;
	/**
	 * Tracks whether the panel is open, and toggle decides by it rather than by view visibility.
	 */
	private boolean searchIsOpen = false;

	public static SearchFragment getInstance() {
		return new SearchFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_search_home, container, false);

		mSearchView = v.findViewById(R.id.search);
		v.findViewById(R.id.search_touch_bg).setOnClickListener(new SearchKeyboardCloseClickListener(this));
		// A click listener makes the panel take its own taps, so they don't fall through to
		// search_touch_bg behind it.
		v.findViewById(R.id.search_panel).setOnClickListener(new NoOpClickListener(this));

		mSearchInput = (EasyClearEditText) v.findViewById(R.id.search_input);
		mSearchInput.setOnClearListener(EasyClearEditText.createDefaultClearListener());
		mSearchInput.addTextChangedListener(new EmptyTextWatcher(this));
		mSearchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		v.findViewById(R.id.search_btn).setOnClickListener(new SearchButtonClickListener(this));
		v.findViewById(R.id.search_cancel).setOnClickListener(new SearchCloseClickListener(this));

		mHisArea = v.findViewById(R.id.search_his_area);
		hisAdapter = new SearchHistoryAdapter(this, getActivity());
		((ListView) v.findViewById(R.id.search_his_list)).setAdapter(hisAdapter);
		v.findViewById(R.id.search_his_clear).setOnClickListener(new ClearHistoryClickListener(this));

		// The panel starts hidden; showView opens it.
		mSearchView.setVisibility(View.GONE);
		return v;
	}

	/**
	 * The title bar the panel stands in for: it is hidden while the panel is open.
	 */
	public SearchFragment setTitleBar(SimpleTitleBar titleBar) {
		this.mTitleBar = titleBar;
		return this;
	}

	public boolean isSearchIsOpen() {
		return searchIsOpen;
	}

	public void toggle() {
		if (searchIsOpen) {
			hideView();
		} else {
			showView();
		}
	}

	public void showView() {
		searchIsOpen = true;
		// Cleared on every open, so the last query isn't shown again.
		mSearchInput.setText("");
		showHistory();
		mSearchView.setVisibility(View.VISIBLE);
		if (mTitleBar != null) {
			mTitleBar.setVisibility(View.GONE);
		}
		mSearchInput.requestFocus();
		KeyboardUtils.showKeyboard(getActivity(), mSearchInput, 500L);
	}

	public void hideView() {
		searchIsOpen = false;
		mSearchView.setVisibility(View.GONE);
		if (mTitleBar != null) {
			mTitleBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * fromHistory puts the tapped entry into the input first. Blank words are ignored; the word
	 * goes to the top of the history, then digits open that channel and other text the results.
	 */
	final void goSearch(String word, boolean fromHistory) {
		// Runs first, so the keyboard closes even when the search stops early below.
		KeyboardUtils.hideKeyboard(getActivity());
		if (!checkNetToast()) {
			return;
		}
		// Null counts as blank.
		String key = word == null ? "" : word.trim();
		if (key.length() == 0) {
			return;
		}
		if (fromHistory) {
			mSearchInput.setText(key);
		}
		StringUtils.saveSearchHistory(key);
		// The list is refreshed before leaving, so the new entry is on top when the user comes
		// back.
		showHistory();

		if (StringUtils.isNumeric(key)) {
			// A digit string above 2147483647 fails parseInt and shows the toast instead of
			// opening a channel.
			try {
				Navigator.toChannel(getActivity(), Integer.parseInt(key), 0L, "13000");
			} catch (NumberFormatException e) {
				Toast.makeText(getContext(), "仅支持频道号搜索~~", Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(getActivity(), SearchResultActivity.class);
			intent.putExtra(SearchResultActivity.KEY_WORD, key);
			startActivity(intent);
		}
	}

	final void clearHisSearch() {
		// Only the stored value is cleared; the shown list keeps its rows until showHistory runs.
		PreferenceHelper.getInstance().putString(SEARCH_HISTORY, "");
	}

	private void showHistory() {
		String stored = PreferenceHelper.getInstance().getString(SEARCH_HISTORY);
		List<String> history = new ArrayList<String>();
		// Checked first because "".split gives one empty entry, which would show a blank row and
		// keep the area visible.
		if (stored != null && stored.length() > 0) {
			history.addAll(Arrays.asList(stored.split("\n")));
		}
		hisAdapter.setItems(history);
		hisAdapter.notifyDataSetChanged();
		mHisArea.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
