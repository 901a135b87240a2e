/*
 * Builds a level-details screen with two sections, anchor level and entertainment level. Each row
 * is inflated from one item layout, added to its section, and then filled by setItemView. onCreate
 * must run the steps after setContentView, since each step looks up views in that layout. Every
 * text and number is a literal set in code, and the IProfileClient callbacks have empty bodies, so
 * no profile reply changes what is shown.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.TitleBar;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;

public class LevelDetailActivity extends BaseUserActivity implements IProfileClient {

	/**
	 * The progress bars of the two level rows; they are made visible in the init methods, but no
	 * progress value is set on them in this class.
	 */
	private ProgressBar anchorProgress;
	private ProgressBar entProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_detail);
		initTitleBar();
		initItems1();
		initItems2();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRequestProfile(EntUserInfo entUserInfo) {

	}
	@Override
	public void onUpdateProfile(int result) {

	}
	@Override
	public void onQueryFansNum(int result, long sUid, int fansNum) {

	}
	@Override
	public void onBroadcastFanNum(long sUid, long lUid) {

	}

	private void initTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		// The title text lives inside the TitleBar's right view and the back image inside its left
		// view, so each is found through that view.
		TextView title = (TextView) titleBar.getRightView().findViewById(R.id.title);
		title.setText("等级详情");
		ImageView close = (ImageView) titleBar.getLeftView().findViewById(R.id.back);
		close.setImageResource(R.drawable.title_btn_back);
		close.setOnClickListener(new LevelDetailCloseListener(this));
	}

	/**
	 * 主播等级
	 */
	private void initItems1(){
		ViewGroup container = (ViewGroup) findViewById(R.id.level_anchor);
		setItemView(addNewItem(container), "总成长值", 0, "9999", null, false);
		// This row is inflated on its own so its progress bar and description can be set before
		// setItemView fills the common fields.
		View anchorView = addNewItem(container);
		anchorProgress = (ProgressBar) anchorView.findViewById(R.id.level_progressbar);
		anchorProgress.setVisibility(View.VISIBLE);
		TextView tv = (TextView) anchorView.findViewById(R.id.level_description);
		tv.setText("距离下一次升级还需3000成长值");
		setItemView(anchorView, "主播等级", R.drawable.ic_level_s1, "", null, true);
		setItemView(addNewItem(container), "本周成长值", 0, "9999", null, false);
		setItemView(addNewItem(container), "上周段位", R.drawable.ic_level_s1, "钻石偶像，超过98%的主播", null, true);
		setItemView(addNewItem(container), "今日收到", R.drawable.ic_level_s1, "点心158，共计622成长值", null, false);
		setItemView(addNewItem(container), "累计收到", R.drawable.ic_level_s1, "点心15852210", null, true);
	}

	/**
	 * 娱乐等级
	 */
	private void initItems2(){
		ViewGroup container = (ViewGroup) findViewById(R.id.level_ent);
		setItemView(addNewItem(container), "经验值", 0, "9999", null, false);
		// Built the same way as the anchor-level row: the progress bar and description are set
		// before setItemView fills the common fields.
		View entView = addNewItem(container);
		entProgress = (ProgressBar) entView.findViewById(R.id.level_progressbar);
		entProgress.setVisibility(View.VISIBLE);
		TextView tv = (TextView) entView.findViewById(R.id.level_description);
		tv.setText("距离下一次升级还需3000经验值");
		setItemView(entView, "娱乐等级", R.drawable.ic_level_s1, "", null, true);
		setItemView(addNewItem(container), "点心", R.drawable.ic_level_s1, "今日可点心9，还剩7", null, false);
		setItemView(addNewItem(container), "累计点心", 0, "15840", null, true);
	}

	/**
	 * 添加item
	 */
	private View addNewItem(ViewGroup parent) {
		// Inflating with a null root leaves the item without layout params, so addView gives it
		// the parent's default params.
		LayoutInflater inflaterDl = LayoutInflater.from(this);
		View item =  inflaterDl.inflate(R.layout.pf_item_level_info_item, null);
		parent.addView(item);
		return  item;
	}

	/**
	 * 每个item设置
	 * @param interceptViews 拦截点击事件的view，如果不需要，可以为空
	 * @param showSeparator 是否显示分割线
	 */
	private void setItemView(View root, String des, int leftImage,
	                         String rightText,  View[] interceptViews, boolean showSeparator) {
		// A null text or a zero image id leaves that part of the layout untouched. Example: the
		// first row passes leftImage 0, rightText "9999" and showSeparator false, so its image
		// keeps the layout's state, the right text becomes 9999 and the separator is hidden.
		if(des != null) {
			TextView description = (TextView) root.findViewById(R.id.description);
			description.setText(des);
		}
		if(leftImage != 0) {
			ImageView left = (ImageView) root.findViewById(R.id.level_image);
			left.setVisibility(View.VISIBLE);
			left.setImageResource(leftImage);
		}
		if(rightText != null) {
			TextView right = (TextView) root.findViewById(R.id.right_text);
			right.setText(rightText);
		}
		// Any views already in the intercept container are removed before the given views are
		// added; each call in this class passes null.
		if(interceptViews != null) {
			ViewGroup container = (ViewGroup) root.findViewById(R.id.intercept_view_container);
			container.removeAllViews();
			for(View v : interceptViews) {
				container.addView(v);
			}
		}
		// The separator is always set, to visible or gone, so each row's separator follows only
		// its showSeparator argument.
		if(showSeparator) {
			View view = root.findViewById(R.id.item_separator_view);
			view.setVisibility(View.VISIBLE);
		} else {
			View view = root.findViewById(R.id.item_separator_view);
			view.setVisibility(View.GONE);
		}
	}
}
