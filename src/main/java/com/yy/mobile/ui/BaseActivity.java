/*
 * Base screen that registers itself as a core client in onCreate and unregisters in onDestroy, so
 * the login, push, notify, update and connectivity callbacks it implements arrive only between
 * those points. Status pages (loading, reload, no data, network error) are fragments placed in the
 * status_id container under one shared tag, so each show replaces the previous one and hideStatus
 * or state restore can find it. Red-point state is kept in SubManager and spread by a broadcast to
 * sub clients. It also tracks foreground state, a reused toast, a shared handler and a
 * force-update flag that swallows touches.
 */
package com.yy.mobile.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.common.ClickListenerHolder;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.home.ISubClient;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.home.TitleBarState;
import com.yy.mobile.ui.login.ThirdPartyAuthHelper;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.shenqu.ShenquDisplayActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.ActionSheetDialog;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.push.IPushClient;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.updateversion.IUpdateVersionClient;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements ISubClient, INotifyClient, IAuthClient, IPushClient, IUpdateVersionClient, IConnectivityClient {

    public static final String TAG_LOG = "BaseActivity";

    private static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Static and shared by all instances: set in onResume and cleared in onPause of whichever
     * activity ran them last. Going from A to B, A's onPause runs before B's onResume, so it ends
     * up true.
     */
    private static boolean isForeground = false;

    /**
     * Per-instance counterpart of isForeground; onHandlePush acts only while it is true.
     */
    private boolean isResume;

    public static final String KEY_PIC_NULL_COUNT = "key_pic_null_count";
    public static final String KEY_PIC_ERROR_COUNT = "key_pic_error_count";
    public static final String KEY_PIC_NULL_SEND = "key_pic_null_send";

    /**
     * Bound to the looper of the thread that constructs the activity; everything posted to it is
     * dropped in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Last view wrapper passed to addTriggerView; onShowRedPoint hands it to SubManager, and it
     * stays null until a subclass registers one.
     */
    private TitleBarState triggerViewWrapper;
    /** 是否强制更新 */
    private boolean isForceUpdate = false;

    Context mContext;

    DialogManager mDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so getContext is already non-null for anything that runs
        // during that call.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Paired with removeClient in onDestroy; from here on the core can invoke the client
        // callbacks below.
        CoreManager2.addClient(this);
        mDialogManager = new DialogManager(mContext);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    public Context getContext() {
        return mContext;
    }

    public DialogManager getDialogManager() {
        // Rebuilt lazily if null; popupKickoff goes through this getter while onPicCodeInLogin
        // reads the field directly.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(mContext);
        }
        return mDialogManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        isResume = true;

        // Reports the resume with the current user id to the statistics core, matched by the
        // onPause report below.
        CoreManager.getCore(HiidoStatisticApi.class).onResume(CoreManager.getCore(IAuthCore.class).getUserId(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        isResume = false;
        CoreManager.getCore(HiidoStatisticApi.class).onPause(this);

        // Cancels the shared toast so it does not linger after the activity leaves the foreground.
        if (mToast != null) {
            mToast.cancel();
        }

        KeyboardUtils.hideSoftInput(this);
    }

    public static boolean isForeground() {
        return isForeground;
    }

    protected boolean isResume() {
        return isResume;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token matches all entries, so every callback and message queued through
        // getHandler is removed and none runs after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        CoreManager2.removeClient(this);

        Logger2.verbose(this, "xuwakao, activity onDestroy");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager brings back the status fragment as a new
            // object without the click listener set earlier, so it is attached again from
            // getLoadListener.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment != null) {
                if (fragment instanceof ClickListenerHolder) {
                    ClickListenerHolder holder = (ClickListenerHolder) fragment;
                    holder.setClickListener(getLoadListener());
                }
            }
        }
    }

    public IAuthCore.LoginState getLoginState() {
        return CoreManager2.getAuthCore().getLoginState();
    }

    public void showLoginDialog() {
        new ActionSheetDialog(getContext(), new ThirdPartyAuthHelper(this)).show();
    }

    public boolean isLogined() {
        return CoreManager2.getAuthCore().isLogined();
    }

    @Override
    public void onLoginStateChange(IAuthCore.LoginState state) {
    }

    @Override
    public void onLoginSucceed(long uid) {
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
        String err = "";
        // Maps core error codes to a toast text: 1002 and 2000 get fixed texts, 2001 picks one by
        // third-party type (SINA, QQ or other), 2002 shows a link dialog and then falls into case
        // 1000, which leaves err empty; any other code gets a generic text.
        switch (error.errorCode) {
            case 1002:
                err = getString(2131034348);
                break;
            case 2000:
                err = getString(2131034350);
                break;
            case 2001:
                if (IAuthCore.ThirdType.SINA.equals(type)) {
                    err = getString(2131034352);

                } else if (IAuthCore.ThirdType.QQ.equals(type)) {
                    err = getString(2131034353);

                } else {
                    err = getString(2131034354);
                }
                break;
            case 2002:
                getDialogManager().showMessageDialogWithLinks(formatChannelTen(getString(2131034351)), true, null, true);
            case 1000:
                break;
            default:
                err = getString(2131034347);
        }

        // An empty err means the chosen case wanted no toast.
        if (!"".equals(err)) {
            ToastUtils.show(getContext(), err);
        }
    }

    private String formatChannelTen(String content) {
        String channel10 = getString(2131034355);
        // Each match of the resource text, read as a regular expression, is wrapped in a
        // channel:10 link for the message dialog.
        return content.replaceAll(channel10, "<a href=\"channel:10\">" + channel10 + "</a>");
    }

    private String formatSafeCenter(String content) {
        String safeCenter = getString(2131034356);
        return content.replaceAll(safeCenter, "<a href=\"https://account.example/security/index.do\">" + safeCenter + "</a>");
    }

    @Override
    public void onLogout() {
        // Clears the stored red point and broadcasts false so registered sub clients drop their
        // marker.
        SubManager.getInstance().hasRedPoint(false);
        toggleTriggerViews(false);
    }

    @Override
    public void onKickOff(byte[] reasonbytes, int uReason) {
        // The reason bytes are decoded with the platform default charset, only for the log line.
        Logger2.info(TAG_LOG, "onKickOff strReason=" + new String(reasonbytes) + ", uReason=" + uReason);
        // Several instances can be registered at once; only the one whose class matches the task's
        // top activity reacts. Reason 0 shows the freeze toast, any other value the kickoff
        // dialog.
        if (isActivityOnTop(this)) {
            if (uReason == 0) {
                popupFreeze();
            } else {
                popupKickoff();
            }
        }
    }

    protected boolean isActivityOnTop(Activity activity) {
        ActivityManager activityManager = (ActivityManager)activity.getSystemService(FragmentActivity.ACTIVITY_SERVICE);
        // Asks only for the most recent task and compares its top activity class name with this
        // object's runtime class, so two instances of the same class in the stack both count as on
        // top.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (list.size() > 0) {
            String className = list.get(0).topActivity.getClassName();
            if (className.equals(activity.getClass().getName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPicCodeInLogin(int type, Bitmap codeBmp, byte[] str, List<byte[]> stchar) {
        if (isActivityOnTop(this)) {
            // The callback receives this activity plus the raw str and stchar data, for use once
            // the user enters the picture code.
            mDialogManager.showPictureSendDialog(getString(2131034788), getString(2131034785), getString(2131034755),
                    type, codeBmp, new PicCodeVerifyCallback(this, str, stchar));
        }
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError error) {
    }

    public void setContainerId(int containerId) {

    }

    /** Gets status layout load listener. */
    public View.OnClickListener getLoadListener() {
        // Returns null here; subclasses override it to supply the click handler given to the
        // reload, no-data and network-error fragments and to a restored status fragment.
        return null;
    }

    /**
     * Null by default; showPageError passes it to StatusLayout as the handler for the load-more
     * error view.
     */
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    public void showLoading() {
        // Zero ids go straight to LoadingFragment.newInstance, which decides what zero means.
        showLoading(0, 0);
    }

    /**
     * The three-argument view overload is empty here, so this does nothing unless a subclass
     * overrides it.
     */
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showNoData() {
        showNoData(0, 0);
    }

    public void showLoading(int msgId, int imgId) {
        // Needs a view with id status_id and a positive id in the current layout; otherwise only
        // an error is logged. commitAllowingStateLoss lets this run after onSaveInstanceState
        // without throwing, at the cost of the change possibly being lost on restore.
        if (checkActivityValid()) {
            View statusView = findViewById(R.id.status_id);
            if (null != statusView && statusView.getId() > 0) {
                LoadingFragment loadingFragment = LoadingFragment.newInstance(msgId, imgId);
                FragmentManager sf = getSupportFragmentManager();
                // The shared STATUS_TAG makes each show call replace whatever status fragment sits
                // in the container.
                sf.beginTransaction().replace(statusView.getId(), loadingFragment, STATUS_TAG).commitAllowingStateLoss();
            } else {
                Logger2.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    public void showLoading(View touchView, int msgId, int imgId) {}

    public void showReload(int msgId, int imgId) {
        if (checkActivityValid()) {
            View statusView = findViewById(R.id.status_id);
            if (null != statusView && statusView.getId() > 0) {
                ReloadFragment reloadFragment = ReloadFragment.newInstance(msgId, imgId);
                // The listener is set before the commit so the fragment already holds it when
                // added.
                reloadFragment.setClickListener(getLoadListener());
                FragmentManager sf = getSupportFragmentManager();
                sf.beginTransaction().replace(statusView.getId(), reloadFragment, STATUS_TAG).commitAllowingStateLoss();

            } else {
                Logger2.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    public void showReload(View touchView, int msgId, int imgId) {}

    public void showNoData(int msgId, int imgId) {
        if (checkActivityValid()) {
            View statusView = findViewById(R.id.status_id);
            if (null != statusView && statusView.getId() > 0) {
                NoDataFragment noDataFragment = NoDataFragment.newInstance(msgId, imgId);
                //if you want the no data page no interaction, don't give it a listener.
                noDataFragment.setClickListener(getLoadListener());
                FragmentManager sf = getSupportFragmentManager();
                sf.beginTransaction().replace(statusView.getId(), noDataFragment, STATUS_TAG).commitAllowingStateLoss();
            } else {
                Logger2.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    public void showNoData(View touchView, int msgId, int imgId) {}

    public void showNetworkErr() {
        if (checkActivityValid()) {
            View statusView = findViewById(R.id.status_id);
            if (null != statusView && statusView.getId() > 0) {
                NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
                networkErrorFragment.setClickListener(getLoadListener());
                FragmentManager sf = getSupportFragmentManager();
                sf.beginTransaction().replace(statusView.getId(), networkErrorFragment, STATUS_TAG).commitAllowingStateLoss();
            } else {
                Logger2.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    public void hideStatus() {
        // Runs without the validity check; with no status fragment present it does nothing.
        FragmentManager fm = getSupportFragmentManager();
        Fragment frag = fm.findFragmentByTag(STATUS_TAG);

        if (null != frag) {
            fm.beginTransaction().remove(frag).commitAllowingStateLoss();
        }
    }

    public void showPageError(int msgId) {
        if (checkActivityValid()) {
            // Page errors go to the StatusLayout that is the parent of status_load_more_id, not to
            // the full-screen container, so the cast requires that parent to be a StatusLayout.
            View moreView = findViewById(R.id.status_load_more_id);
            if (moreView == null) {
                Logger2.error(this, "xuwakao, showReload more is NULL");
            } else {
                StatusLayout statusLayout = (StatusLayout) moreView.getParent();
                statusLayout.showError(msgId, getLoadMoreListener());
            }
        }
    }

    public void showPageError(View touchView, int msgId) {}

    public void showPageLoading() {
        if (checkActivityValid()) {
            View moreView = findViewById(R.id.status_load_more_id);
            if (moreView == null) {
                Logger2.error(this, "xuwakao, showReload more is NULL");
            } else {
                StatusLayout statusLayout = (StatusLayout) moreView.getParent();
                statusLayout.showLoading();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (isFinishing()) {
            Logger2.warn(this, "activity is finishing");
            return false;
        }
        // isDestroyed exists only from JELLY_BEAN_MR1, so older devices get only the isFinishing
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            Logger2.warn(this, "activity is isDestroyed");
            return false;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(this);
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previous, IConnectivityCore.ConnectivityState current) {
    }

    public boolean checkNetToast() {
        boolean isAvailable = isNetworkAvailable();
        if (!isAvailable) {
            // Shows a toast when offline and returns the availability so callers can stop early.
            ToastUtils.showRes(getContext(), 2131034686);
        }
        return isAvailable;
    }

    public void popupKickoff() {
        // Two choices, relogin and network settings, are listed, and a separate leave item logs
        // out.
        DialogItem relogin = new DialogItem(getString(2131034708), new AutoLoginAction(BaseActivity.this));
        DialogItem check_network = new DialogItem(getString(2131034709), new ShowNetworkSettingAction(BaseActivity.this));
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(relogin);
        items.add(check_network);
        Logger2.debug(BaseActivity.this, "zs--MLog.debug--onTerminate()");

        DialogItem leaveAction = new DialogItem(getString(2131034710), new LogoutAction(BaseActivity.this));

        String title = getString(2131034711);

        DialogManager dm = getDialogManager();
        // Cancel and outside touch are turned off so the user must pick one of the items.
        dm.setCancelable(false);
        dm.setCanceledOnTouchOutside(false);
        dm.showListDialogWithCancel(
                title,
                items, leaveAction);
    }

    public void popupFreeze() {
        ToastUtils.showLongToast(this,
                "\u4f60\u7684\u8d26\u53f7\u7531\u4e8e\u591a\u6b21\u8f93\u9519\u9a8c\u8bc1\u7801\uff0c\u5df2\u88ab\u5c01\u7981");
    }

    public void hideIME() {
        View currentFocus = getCurrentFocus();

        if (currentFocus != null) {
            // A window token is needed, so nothing happens when no view has focus.
            hideIME(currentFocus);
        }
    }

    public void hideIME(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏
    }

    public void showIME(View view) {
        // A null view falls back to the focused view, and with none the call returns. SHOW_FORCED
        // keeps the keyboard open until it is hidden explicitly.
        if (view == null) {
            view = getCurrentFocus();
            if (view == null) {
                return;
            }
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view,  InputMethodManager.SHOW_FORCED); //强制显示
    }

    /**
     * 复用的Toast，不会重复弹出.
     */
    private Toast mToast;

    public void toast(int strId) {
        toast(strId, Toast.LENGTH_SHORT);
    }

    public void toast(int strId, int duration) {
        // One toast is built on first use and later only re-texted, so quick calls update one
        // toast instead of queuing several; the duration is applied only at creation, so later
        // calls keep the first duration.
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), strId, duration);
        } else {
            mToast.setText(strId);
        }
        mToast.show();
    }

    public <T> T findFragmentById(int id, Class<T> clazz) {
        // The cast is unchecked and clazz only fixes T, so a wrong type surfaces as a
        // ClassCastException where the caller assigns the result.
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    public <T> T findFragmentByTag(String tag, Class<T> clazz) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onNotify(NotifyInfo info) {
        // Only type 0 notifications light the red point, which is stored in SubManager and
        // broadcast.
        if (info.type == 0) {
            SubManager.getInstance().hasRedPoint(true);
            toggleTriggerViews(true);
        }
    }

    protected void addDefaultTriggerView(View view) {
        TitleBarState tbs = new TitleBarState();
        tbs.triggerView = view;
        tbs.normalState = 2130837674;
        tbs.redPointState = 2130837675;

        addTriggerView(tbs);
    }

    protected void addTriggerView(TitleBarState titleBarState) {
        this.triggerViewWrapper = titleBarState;
        // If a red point is already pending when a view is registered, it is shown at once;
        // otherwise the view keeps its normal state.
        if (SubManager.getInstance().hasRedPoint()) {
            toggleTriggerViews(true);
        }
    }

    protected void toggleTriggerViews(boolean redPoint) {
        // Does not touch this activity's view directly: each ISubClient is notified, this one too
        // while registered, and its onShowRedPoint updates its own trigger view.
        CoreManager2.notifyClients(ISubClient.class, "onShowRedPoint", redPoint);
    }

    @Override
    public void onShowRedPoint(boolean redPoint) {
        SubManager.getInstance().toggleTriggerViews(redPoint, triggerViewWrapper);
    }

    @Override
    public void onUpdateVersionActive(int result, String info, boolean frocommit) {
        Logger2.debug("zs", "onUpdateVersionActive-result " + result + " ---- currentVersion - " + info + " needUpdate----- " + frocommit);
        // A forced update sets the flag and brings MainActivity forward with CLEAR_TOP and
        // SINGLE_TOP, which finishes activities above an existing MainActivity and hands it the
        // intent with MAIN_UPDATE_ID true instead of creating a new one.
        if (frocommit){
            isForceUpdate = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("MAIN_UPDATE_ID", true);
            startActivity(intent);
        }
    }

    @Override
    public void onUpdateVersionError(EntError error) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This method only sees touches no view consumed; once the flag is set such touch-down
        // events are swallowed, and nothing here clears the flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isForceUpdate) {
            Logger2.debug(this, "BaseActivity--onTouchEvent");
            return true;
        } else {
            Logger2.debug(this, "BaseActivity--onTouchEvent--else");
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onHandlePush(Intent intent) {
        // Only a resumed activity navigates, so background instances ignore the push; the info
        // extra must be a NotifyInfo or the cast throws.
        if(isResume()){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                NotifyInfo mNotifyInfo = (NotifyInfo) bundle.get("info");
                Logger2.info("YYPushTest","info:"+mNotifyInfo);
                if (mNotifyInfo != null) {
                    Logger2.info("YYPushTest",mNotifyInfo.skiplink);
                    // The last argument is false only when this is a ShenquDisplayActivity and
                    // true otherwise.
                    Navigator.openSchemeWithData(this, mNotifyInfo.skiplink,
                            !(this instanceof ShenquDisplayActivity));
                }
            }
        }
    }
}
