/*
 * A RelativeLayout that, once its XML children are inflated, appends a bottom-aligned retry row
 * and a full-size empty layout. It then switches the retry row between a loading state and an
 * error state that has a message and a click handler. LoadMoreScrollListener drives it through
 * showLoading and hideRetry.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.framework.R;

/**
 * 状态布局
 */
public class StatusLayout extends RelativeLayout {
	private TextView messageText;
	private View retryView;
	private View loadingView;

	public StatusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatusLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		View errorlayout = LayoutInflater.from(getContext()).inflate(R.layout.widget_loadRetry, null);
		LayoutParams errorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		errorLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		errorlayout.setVisibility(GONE);
		// Adding at getChildCount puts the row after the XML children, so it is drawn above them;
		// the empty layout added next is drawn above everything.
		addView(errorlayout, getChildCount(), errorLayoutParams);
		// These lookups search the whole tree, so they must run after the retry row is added.
		messageText = (TextView) findViewById(R.id.loading_message);
		retryView = findViewById(R.id.rl_retry);
		loadingView = findViewById(R.id.imgFooterReload);

		RelativeLayout emptylayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_empty_layout, null);
		LayoutParams emptyLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(emptylayout, getChildCount(), emptyLayoutParams);
	}

	public final void showError(int messageResId, View.OnClickListener listener){
		if (messageText != null) {
			// Ids of zero or less fall back to network_problem_retry.
			messageResId = messageResId > 0 ? messageResId : R.string.network_problem_retry;
			String message = getContext().getString(messageResId);
			messageText.setText(message);
			retryView.setOnClickListener(listener);
			loadingView.setVisibility(View.GONE);
			retryView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs onFinishInflate to have run, since these fields are set there; it also removes any
	 * retry click handler.
	 */
	public final void showLoading(){
		messageText.setText(getContext().getString(R.string.list_footer_loading_hint));
		loadingView.setVisibility(View.VISIBLE);
		retryView.setOnClickListener(null);
		retryView.setVisibility(View.VISIBLE);
	}

	public final void hideRetry(){
		retryView.setVisibility(View.GONE);
	}
}
