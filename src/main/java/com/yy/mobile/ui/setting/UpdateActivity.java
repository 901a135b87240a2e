/*
 * Base activity for screens that check for app updates. Its three check methods set two flags and
 * send a request to UpdateController, and onUpdateResult turns each result into a dialog, toast or
 * notification change according to those flags. ifAuto marks an automatic check. ifcheckUpdate is
 * set by the dialog callbacks once the user has chosen to download. ifStop drops results that
 * arrive while the activity is paused or stopped. showUpdateDialog picks a dialog and callback by
 * option type, and those callbacks then drive download, remind-later or quit.
 */
package com.yy.mobile.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.CoreManager;
import com.garvato.core.update.IUpdateClient;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateRequest;
import com.garvato.core.update.UpdateResult;
import com.garvato.core.update.NewUpdateInfo;
import com.yy.mobile.util.log.Logger2;

public class UpdateActivity extends BaseActivity implements IUpdateClient {
	
	/**
	 * Manager for the confirm dialogs. onCreate fills it and dialogOkManager, each from its own
	 * getDialogManager call.
	 */
	private DialogManager dialogManager;
	
	/**
	 * 基于ok的dialog管理器 
	 */
	private DialogManager dialogOkManager;
	/**
	 * Option type for the forced-update dialog, whose callback offers to quit the app instead of
	 * updating.
	 */
	public static final int UPDATEQUIT = 3;
	/**
	 * Set to true by the download dialog callbacks. Each check method resets it to false before
	 * sending a new request.
	 */
	boolean ifcheckUpdate = false;
	private boolean ifAuto = false;// 是否自动检测更新
	private boolean ifStop = false;// Activity是已停止，不接受回调

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogOkManager = getDialogManager();
		dialogManager = getDialogManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ifStop is cleared in both onStart and onResume and set in both onPause and onStop, so
		// results are handled only between resume and pause.
		ifStop = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		ifStop = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ifStop = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		ifStop = true;
	}

	public void checkAutoUpdate() {
		Logger2.e("UpdateLog", "checkAutoUpdate");
		// With ifAuto true, Recent and Updating results stay silent, and error dialogs appear only
		// after the user has chosen download.
		ifAuto = true;
		ifcheckUpdate = false;
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Check, false);
	}

	public void checkUpdate() {
		Logger2.e("UpdateLog", "checkUpdate");
		ifAuto = false;
		ifcheckUpdate = false;
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.ManualCheck, false);
	}

	public void checkForceUpdate() {
		Logger2.e("UpdateLog", "checkForceUpdate");
		ifAuto = false;
		ifcheckUpdate = false;
		// Same ManualCheck request as checkUpdate, but with the force flag set to true.
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.ManualCheck, true);
	}

	@Override
	public void onUpdateResult(UpdateResult result, boolean isForceUpdate) {
		// Results that arrive while the activity is stopped are dropped, not queued.
		if (ifStop)
			return;
		Logger2.e("UpdateLog", "onUpdateResult:" + result + "  isForceUpdate:" + isForceUpdate);
		switch (result) {
		case Ready:// 已准备好安装
			// Ready installs straight away only if the user chose download in this activity.
			// Otherwise the method calls itself with NeedDownload and force false, which shows the
			// normal update prompt.
			if (ifcheckUpdate) {
				UpdateNotification.instance().cancel();
				CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Install, false);
			} else {
				onUpdateResult(UpdateResult.NeedDownload, false);
			}
			break;
		case NeedDownload:// 需要下载更新
			NewUpdateInfo updateInfo = CoreManager.getCore(UpdateController.class).getUpdateInfo();
			// If the controller has no update info, a fresh NewUpdateInfo with a fixed note is
			// used so the dialog still has text.
			if (updateInfo == null) {
				updateInfo = new NewUpdateInfo();
				updateInfo.setNote("程序需要更新！");
			}
			Logger2.e("UpdateLog", "updateInfo.getNote():" + updateInfo.getNote());
			// A forced update uses option UPDATEQUIT (3) and a normal one uses option 0. The error
			// cases below use 1 or 2.
			if (isForceUpdate) {
				Logger2.e("UpdateLog", "showUpdateDialog--" + isForceUpdate);
				showUpdateDialog(UPDATEQUIT, updateInfo.getNote(), isForceUpdate);
			} else {
				showUpdateDialog(0, updateInfo.getNote(), isForceUpdate);
			}
			break;
		case DownloadError:// 下载错误
			// Errors show when the check was manual or the user already chose download. For
			// example, ifAuto true with ifcheckUpdate false shows nothing.
			if (!ifAuto || ifcheckUpdate)
				showUpdateDialog(2, getString(R.string.update_error),
						false);
			break;
		case InstallError:// 安装错误;
			if (!ifAuto || ifcheckUpdate)
				showUpdateDialog(2, getString(R.string.update_install_failed),
						false);
			break;
		case Updating:// 更新中
			// Only ifAuto gates this toast; ifcheckUpdate does not matter here.
			if (!ifAuto)
				Toast.makeText(getApplicationContext(), getString(R.string.update_in_progress), Toast.LENGTH_SHORT).show();
			break;
		case DownloadSuccess:// 下载成功
			UpdateNotification.instance().cancel();
			break;
		case NetworkError:// 网络错误
			if (!ifAuto || ifcheckUpdate)// 手动检测或已选择后台执行，提示用户
			{
				checkNetToast();
			}
			if (ifcheckUpdate) {// 设置通知中的错误信息
				// The notification text changes only after the user has chosen download, because
				// before that the notification has not been set up by a callback.
				UpdateNotification.instance().setNotify(getContext().getString(R.string.NetProtocolError));
			}

			break;
		case Error:// 错误
			if (!ifAuto || ifcheckUpdate)// 手动检测或已选择后台执行，提示用户
			{
				showUpdateDialog(1, getString(R.string.update_error), false);
			}
			break;
		case Recent:// 无需更新（最新版本）
			if (!ifAuto)
				showUpdateDialog(1, getString(R.string.alreadly_newest), false);
			break;
		default:// 下载中
			break;
		}
	}

	@Override
	public void onUpdateProgress(long process, long total) {
	}

	/**
	 * Option 0 shows a non-cancelable update-or-not dialog, 1 an OK dialog, and 3 a non-cancelable
	 * quit-or-update dialog. Any other value, such as the 2 used for errors, shows a cancelable
	 * later-or-update dialog.
	 */
	protected void showUpdateDialog(Integer optionType, String msg, boolean isForceUpdate) {

		switch (optionType) {
		case 0:
			dialogManager.showCustomConfirmDialog(msg, getString(R.string.update_noupdate),
					getString(R.string.update_updatebtn), false, new UpdateDialogCallback(this));
			break;
		case 1:
			dialogOkManager.showOkDialog(msg, true, new UpdateOkDialogCallback(this));
			break;
		case UPDATEQUIT:
			// Before the forced dialog, the OK manager is dismissed and replaced by a fresh one
			// from getDialogManager.
			if (dialogOkManager != null) {
				dialogOkManager.dismissSafely();
				dialogOkManager = getDialogManager();
			}
			dialogOkManager.showCustomConfirmDialog(msg, getString(R.string.update_quit),
					getString(R.string.update_updatebtn), false, new UpdateQuitDialogCallback(this));
			break;
		default:
			dialogManager.showCustomConfirmDialog(msg, getString(R.string.update_laterbtn),
					getString(R.string.update_updatebtn), true, new UpdateLaterDialogCallback(this));
			break;

		}
	}

	/**
	 * Shows a bare dialog with the given message, built from the updatetip_view layout. Back and
	 * outside touches cannot dismiss it.
	 */
	public void CreateUpdateTipDialog(String message) {
		final Dialog dlg = new AlertDialog.Builder(getContext()).create();
		Window window = dlg.getWindow();
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		// 设置窗口的内容页面
		dlg.show();
		// The dialog has already been shown once, so its own content is installed before the
		// window's content is replaced with updatetip_view.
		window.setContentView(R.layout.updatetip_view);
		// The message goes into the account_balance TextView of that layout.
		TextView tv = (TextView) dlg.findViewById(R.id.account_balance);
		tv.setText(message);
		dlg.show();
	}
}
