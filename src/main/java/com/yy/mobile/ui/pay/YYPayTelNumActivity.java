/*
 * Phone-number entry screen for SMS top-up, reached from the store screen when no number can be
 * read. It inflates its layout, then attaches a key listener and a text watcher to the number
 * field and a confirm listener to the title bar button, each built around this activity.
 */
package com.yy.mobile.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class YYPayTelNumActivity extends BaseActivity {

	/**
	 * 输入手机号码的控件
	 */
	EditText mTelInput;

	/**
	 * 顶部标题
	 */
	private SimpleTitleBar mTitleBar;

	/**
	 * 确认按钮
	 */
	TextView mTitleRightBtn;

	String mTelNumber = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yy_pay_input_dialog);

		initInputEdit();
		initTopView();
	}

	/**
	 * 初始化手机号输入框
	 */
	private void initInputEdit() {
		mTelInput = (EditText) findViewById(R.id.edit_tel_input);
		// Key filtering and the watcher both get this activity, and the watcher is what can later
		// change the confirm button's state.
		mTelInput.setKeyListener(new TelKeyListener(this));
		mTelInput.addTextChangedListener(new TelNumberWatcher(this));
	}

	/**
	 * 初始化顶部布局
	 */
	private void initTopView() {

		// layout的变量初始化
		this.mTitleBar = (SimpleTitleBar) this.findViewById(R.id.title_bar);
		mTitleBar.setTitle(this.getString(R.string.pay_title));
		mTitleBar.setLeftButton(R.drawable.ic_nav_back, new CloseTelActivityListener(this));
		mTitleBar.setCenterLayout(R.layout.title_right_button);
		mTitleBar.getCenterView().setVisibility(View.VISIBLE);

		// 设置标题顶部按钮
		mTitleRightBtn = (TextView) mTitleBar.getCenterView().findViewById(R.id.confirm);
		// Confirmation starts disabled, so no number can be submitted until something enables it.
		mTitleRightBtn.setEnabled(false);
		mTitleRightBtn.setText(R.string.pay_btn_next);
		mTitleRightBtn.setOnClickListener(new ConfirmTelPayListener(this));
	}

}
