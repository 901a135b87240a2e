/*
 * Builds the settings screen. It sets up a title bar with back and subscription buttons, a push
 * switch taken from the core's push status, and a list of inflated items; an environment item
 * appears only in debuggable builds. A logout button is shown when the auth core reports a
 * disconnected but logged-in state. Push and cache results arrive through the ISettingClient
 * callbacks, which show toasts.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.switchbutton.Switch;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.ISettingCore;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements ISettingClient {
	private ViewGroup mItemGroup;
	private Switch mMobPushBtn;
	private SimpleTitleBar mTitleBar;
	private DialogManager mDialog;

	/**
	 * Created once during field initialization and attached only after the switch's first state is
	 * set.
	 */
	private CompoundButton.OnCheckedChangeListener mSwithOnChangelistener = new PushSwitchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		initTitleBar();
		initMobPush();
		initItems();
		initBottomViews();
	}

	@Override
	public void onResume() {
		// Checked on every resume, so the logout row follows login changes made while the screen
		// was hidden.
		super.onResume();
		View logout = this.findViewById(R.id.setting_logout_layout);
		if (isLogined()) {
			logout.setVisibility(View.VISIBLE);
		} else {
			logout.setVisibility(View.GONE);
		}
	}

	private void initTitleBar() {
		mTitleBar = (SimpleTitleBar) this.findViewById(R.id.title_bar);
		mTitleBar.setTitle(this.getString(R.string.title_activity_setting));
		mTitleBar.setLeftImageButton(R.drawable.nav_back_btn_bg, new SettingCloseListener(this));
		// The sub fragment is created before the right button that toggles it is added.
		SubManager.getInstance().creatSubFragment(this);
		mTitleBar.setRightImageButton(R.drawable.push_tab_bg, new SettingToggleSubListener(this));
		addDefaultTriggerView(mTitleBar.getRightView());
	}

	private void initMobPush() {
		mMobPushBtn = (Switch) findViewById(R.id.setting_mobpush_btn);
		// A push status of 0 means on. This matches `onUpdatePushStatus`, which shows the "open"
		// toast for status 0.
		mMobPushBtn.setChecked(CoreManager.getCore(ISettingCore.class).getPushStatus() == 0 ? true : false);
		// The listener is attached after `setChecked`, so setting the first state does not trigger
		// a push update.
		mMobPushBtn.setOnCheckedChangeListener(mSwithOnChangelistener);
	}

	private void initItems() {
		mItemGroup = (ViewGroup) findViewById(R.id.setting_item_group);
		// Items appear in the order they are added, so the environment entry, when present, comes
		// first.
		if (AppContext.getInstance().isDebuggable()) {
			setItemView(addNewItem(mItemGroup), "环境设置", true, true, new SettingOpenEnvListener(this));
		}

		setItemView(addNewItem(mItemGroup), this.getString(R.string.title_activity_setting_clear_cache), true, true, new ClearCacheClickListener(this));
		setItemView(addNewItem(mItemGroup), this.getString(R.string.title_activity_setting_suggestion), true, true, new SettingOpenSuggestListener(this));
		// The About row keeps its divider but hides its arrow.
		setItemView(addNewItem(mItemGroup), this.getString(R.string.ttile_activity_about), true, false, new SettingOpenAboutListener(this));
	}

	private void initBottomViews() {
		// When this check fails, the logout button keeps the visibility set in the layout.
		if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
			View opt_logout = this.findViewById(R.id.setting_logout_btn);
			opt_logout.setVisibility(View.VISIBLE);
			opt_logout.setOnClickListener(new LogoutClickListener(this));
		}
	}

	private View addNewItem(ViewGroup parent) {
		// With a null root, the layout parameters of the item's root element are not applied;
		// `addView` gives the item the parent's default parameters.
		View item = this.getLayoutInflater().inflate(R.layout.item_setting, null);
		parent.addView(item);
		return item;
	}

	/**
	 * A null listener or null title leaves that part of the item as it is.
	 */
	private void setItemView(View item, String title, boolean showDivider, boolean showArrow, View.OnClickListener clickListener) {
		if (clickListener != null) {
			item.setOnClickListener(clickListener);
		}

		if (title != null) {
			TextView titleView = (TextView) item.findViewById(R.id.item_title);
			titleView.setText(title);
		}

		if (showDivider) {
			item.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		} else {
			item.findViewById(R.id.divider).setVisibility(View.GONE);
		}

		if (showArrow) {
			item.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
		} else {
			item.findViewById(R.id.arrow).setVisibility(View.GONE);
		}
	}

	@Override
	public void onQueryPushStatus(long result, long uid, long status) {
	}

	/**
	 * A toast shows only on success, that is, a result of 0; status 0 means push was turned on.
	 */
	@Override
	public void onUpdatePushStatus(long result, long uid, long status) {
		Logger2.info(this, "onUpdatePushStatus,result=%d,uid=%d,status=%d", result, uid, status);
		if (result == 0) {
			if (status == 0) {
				Toast.makeText(this, R.string.open_push_notify, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.close_push_notify, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCleanCacheSuccess() {
		Toast.makeText(this, R.string.clean_cache_success, Toast.LENGTH_LONG).show();
	}

	/* package */final DialogManager getDialog() {
		return this.getDialogManager();
	}
}
