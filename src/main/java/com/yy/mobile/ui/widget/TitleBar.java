/*
 * A RelativeLayout title bar that inflates a fixed frame with left, center and right containers,
 * and fills each one from a layout id given in XML or later through the setters. Each setter
 * inflates the layout, removes the previous view from its container and adds the new one wrapped
 * to its content and centred vertically. The background attribute is applied only when present.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;

public class TitleBar extends RelativeLayout {
	protected View leftView;
	protected View centerView;
	protected View rightView;
	private Context context;
	private LayoutInflater inflater;
	protected int backgroundResId;
	private int leftResId;
	private int centerResId;
	private int rightResId;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs, defStyle);
	}

	private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.inflater.inflate(R.layout.layout_title_bar, this, true);
		// defStyle is passed as the default style attribute, so a theme-level style can supply the
		// ids.
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title_bar_style, defStyle, 0);
		// 属性下标：0 左侧布局，1 中间布局，2 右侧布局，3 背景
		backgroundResId = a.getResourceId(3, -1);
		int mleftResId = a.getResourceId(0, -1);
		int mcenterResId = a.getResourceId(1, -1);
		int mrightResId = a.getResourceId(2, -1);
		this.setLeftLayout(mleftResId);
		this.setCenterLayout(mcenterResId);
		this.setRightLayout(mrightResId);
		if (backgroundResId > 0)
			this.setBackgroundResource(backgroundResId);
		// Recycling returns the TypedArray to the shared pool, so it must not be read after this
		// line.
		a.recycle();

	}

	/**
	 * Ids of zero or less are stored but ignored. The old view is removed from the left container
	 * it was added to.
	 */
	public final void setLeftLayout(int leftResId) {
		this.leftResId = leftResId;
		if (this.leftResId > 0) {
			// Inflating without a root drops the layout root's own params; the WRAP_CONTENT,
			// vertically centred params below replace them.
			View lView = this.inflater.inflate(this.leftResId, null);
			if (lView != null) {
				if (this.leftView != null)
					((ViewGroup) findViewById(R.id.left_layout)).removeView(this.leftView);
				this.leftView = lView;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				ViewGroup viewGroup = (ViewGroup) findViewById(R.id.left_layout);
				viewGroup.addView(this.leftView, params);

			}
		}
	}

	public final View getLeftView() {
		return leftView;
	}

	public final void setCenterLayout(int centerResId) {
		this.centerResId = centerResId;
		if (this.centerResId > 0) {
			View cView = this.inflater.inflate(this.centerResId, null);
			// setCenterView checks for null, so no check is needed here.
			setCenterView(cView);
		}
	}

	public final View getCenterView() {
		return this.centerView;
	}

	/**
	 * The view inflated from the center layout.
	 */
	public final View getCenterLayout() {
		// Returns the same field as getCenterView, so a view set directly through setCenterView is
		// returned too.
		return this.centerView;
	}

	/**
	 * Lets callers supply a ready-made view instead of a layout id; a null view is ignored and the
	 * current one stays.
	 */
	public final void setCenterView(View cView) {
		if (cView != null) {
			if (this.centerView != null)
				((ViewGroup) findViewById(R.id.center_layout)).removeView(this.centerView);
			this.centerView = cView;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ViewGroup viewGroup = (ViewGroup) findViewById(R.id.center_layout);
			viewGroup.addView(this.centerView, params);
		}
	}

	public final void setRightLayout(int rightResId) {
		// Ids of zero or less are kept but change nothing, as in setLeftLayout.
		this.rightResId = rightResId;
		if (this.rightResId > 0) {
			View rView = this.inflater.inflate(this.rightResId, null);
			if (rView != null) {
				if (this.rightView != null)
					((ViewGroup) findViewById(R.id.right_layout)).removeView(this.rightView);
				this.rightView = rView;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				ViewGroup viewGroup = (ViewGroup) findViewById(R.id.right_layout);
				viewGroup.addView(this.rightView, params);
			}
		}
	}

	public final View getRightView() {
		return this.rightView;
	}
}
