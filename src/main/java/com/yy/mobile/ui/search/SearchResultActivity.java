/*
 * Shows channel search results. On creation it reads the keyword from the launching intent, fills
 * the input, wires the listeners and asks SearchCore to search at once while a loading tip shows.
 * Results come back through `OnChannelSearchRsp`, which hides the tip and either fills the adapter
 * or shows a no-result message. Searching again, via the button or the keyboard action, goes
 * through `goSearch`. A purely numeric keyword opens that channel directly instead of searching.
 */
package com.yy.mobile.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.dialog.TimedTipController;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.ISearchClient;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.SearchResultProtocol.SearchResultMarshall;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements ISearchClient {
	
	public static final String TAG = "SearchActivity";
	
	/**
	 * Intent extra key for the initial search keyword.
	 */
	public final static String KEY_WORD = "keyWord";
	
	//搜索
	private String mSearchKey;
	
	private EasyClearEditText mSearchInput;
	private ImageView mSearchBtn;
	
	private ImageView mSearchCancel;
	private View mNoReasultView;
	private TextView mNoResultTips;
	private ListView mResults;
	private TimedTipController progressDialog;
	
	//Adapter
	private SearchResultAdapter resultListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		// Built before `initView` so the tip exists before the first request is sent.
		progressDialog = new TimedTipController(this, getString(R.string.loading), 15000L);
	
		initView();
		progressDialog.show();
	}

	private void initView() {
		if(getIntent() != null) {
			// `mSearchKey` stays null when the activity is started without an intent.
			mSearchKey = getIntent().getStringExtra(KEY_WORD);
		}
		mSearchBtn = (ImageView) findViewById(R.id.search_btn);
		mSearchBtn.setOnClickListener(new SearchButtonListener(this));
		mSearchInput = (EasyClearEditText) findViewById(R.id.search_input);
		mSearchInput.setOnClearListener(EasyClearEditText.createDefaultClearListener());
		mSearchInput.setText(mSearchKey);
		// Removes focus from the input after it is filled.
		mSearchInput.clearFocus();
		mSearchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		mSearchCancel = (ImageView) findViewById(R.id.search_cancel);
		mSearchCancel.setOnClickListener(new BackButtonListener(this));
		mNoReasultView = findViewById(R.id.search_noreason);
		mNoResultTips = (TextView) findViewById(R.id.nosearch_tips);
		mResults = (ListView)findViewById(R.id.results);
		// The adapter keeps this activity so its row click listeners can reach a Context.
		resultListAdapter = new SearchResultAdapter(this, getContext());
		mResults.setAdapter(resultListAdapter);

		//直接开始搜索
		CoreManager2.getCore(SearchCore.class).reqSearch(mSearchKey);
	}
	
	/**
	 * Package-private so the button and editor-action listeners can call it. It searches on the
	 * current input text, not on `mSearchKey`, which is not updated here.
	 */
	final void goSearch() {
		KeyboardUtils.hideKeyboard(this);
		// Stops early when `checkNetToast` reports false; the keyboard is hidden either way.
		if (!checkNetToast()) {
			return;
		}
		
		String keyword = mSearchInput.getText().toString();
		
		if(StringUtils.isNumeric(keyword)) {
			try {
				// Digits beyond the int range, such as "99999999999", throw here and show the
				// toast instead of navigating.
				int topChannelId = Integer.parseInt(keyword);
				// The number is taken as a top channel id with sub-channel 0.
				Navigator.toChannel(getContext(), topChannelId,
						0l, "13000");
			} catch(NumberFormatException e) {
				Toast.makeText(getContext(), "仅支持频道号搜索~~", Toast.LENGTH_SHORT).show();
			}
		} else {
			//开始搜索
			CoreManager2.getCore(SearchCore.class).reqSearch(keyword);
			// The loading tip is shown only for a real search; the channel jump shows none.
			progressDialog.show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// The reference is cleared after hiding, so the tip is not used after the activity is
		// destroyed.
		super.onDestroy();
		progressDialog.hide();
		progressDialog = null;
	}

	/**
	 * Hot and history keyword callbacks are required by the interface and do nothing here.
	 */
	@Override
	public void OnGetHotSearchKeys(List<String> result) {
	}

	@Override
	public void OnGetHisSearchKeys(List<String> result) {
	}

	@Override
	public void OnChannelSearchRsp(long result, String searchKey,
			List<SearchResultMarshall> listResults) {
		
		// `listResults` must be non-null, because its size is read here before any check.
		Logger2.info(this, "OnChannelSearchRsp result=%d, searchKey=%s, listSize=%d",
				result, searchKey, listResults.size());
		
		progressDialog.hide();
		
		// A non-zero result code counts as "no result" even when the list has entries.
		if(result != 0 || listResults.size() == 0) {
			// MessageFormat places `searchKey` into the argument of the `no_result` pattern.
			String noResultTips = MessageFormat.format(getString(R.string.no_result), searchKey);
			mNoResultTips.setText(noResultTips);
			mNoReasultView.setVisibility(View.VISIBLE);
			// An empty list is passed so that rows from an earlier search disappear.
			resultListAdapter.updateResults(searchKey, new ArrayList<SearchResultMarshall>());
		} else {
			mNoReasultView.setVisibility(View.GONE);
			resultListAdapter.updateResults(searchKey, listResults);
		}
		
		// Called in both branches so the list redraws with whatever the adapter now holds.
		resultListAdapter.notifyDataSetChanged();
	}

}
