/*
 * Base fragment that registers itself in onCreate as a CoreManager2 client for the auth, profile,
 * user, connectivity, notify and sub callbacks it implements, and unregisters in onDestroy; most
 * callbacks are empty hooks for subclasses. Status overlays (loading, reload, no data, network
 * error) are child fragments placed into the layout's R.id.status_holder under STATUS_TAG, which
 * lets hideStatus and onViewStateRestored find them again. Paged lists instead drive the
 * StatusLayout that holds R.id.status_layout_more. Red-point state lives in SubManager and is
 * spread to title bar trigger views through the onShowRedPoint client call. It also reuses one
 * Toast and one Handler for the fragment's life.
 */
package com.yy.mobile.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.common.ClickListenerHolder;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.home.ISubClient;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.home.TitleBarState;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.pager.PagerFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.ActionSheetDialog;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.List;
import java.util.Map;

/**
 * This class represents the base of all Fragments.
 *
 */
public class BaseFragment extends PagerFragment implements ISubClient, INotifyClient,
        IAuthClient, IProfileClient, IUserClient, IConnectivityClient {
    /**
     * Set from getActivity() in onCreate and returned by getContext(), so it is null before
     * onCreate and keeps the activity after detach.
     */
    private Context mContext;

    /**
     * Tag shared by every status child fragment, so hideStatus and onViewStateRestored can find
     * whichever one was shown last without knowing its type.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    private ActionSheetDialog mLoginDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(this, "jdoe, fragment onCreate");

        // Registration must come after the context is cached; it pairs with unregisterAllClients
        // in onDestroy, which stops core events from reaching a destroyed fragment.
        mContext = getActivity();
        CoreManager2.registerClientInterfaces(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(this, "jdoe, fragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(this, "jdoe, fragment onPause");
        // Hides a still-visible toast so it does not outlive the fragment being in front.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending Runnable and message on this fragment's Handler,
            // so nothing posted through getHandler() runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        CoreManager2.unregisterAllClients(this);
        Logger2.info(this, "jdoe, fragment onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(this, "jdoe, fragment onDestroyView");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only after recreation: the framework rebuilds the status fragment from saved state, but
        // its click listener is an object reference that is not saved, so it is set again here.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment != null && fragment instanceof ClickListenerHolder) {
                Logger2.info(this, "jdoe, onViewStateRestored re-set listener");
                ((ClickListenerHolder) fragment).setClickListener(getLoadListener());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info(this, "jdoe, fragment onHiddenChanged hidden = " + hidden);
    }



    /**
     * Does nothing.
     */
    @Deprecated
    public void setContainerId(int navigatorId) {
    }

    /**
     * Default is no listener; subclasses return the retry action that reload, no-data and
     * network-error views, and the restored status fragment, receive.
     */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    /**
     * Listener passed to StatusLayout.showError by showPageError; null by default.
     */
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /**
     * Show loading view under container view.
     */
    public void showLoading() {
        // to show loading view directly under container view.
        showLoading(0, 0);
    }

    /**
     * Show loading view under specified view.
     */
    public void showLoading(View underViewOfStub) {
        // to show loading view directly under your input view.
        showLoading(underViewOfStub, 0, 0);
    }

    /**
     * Show reload view under container view.
     */
    public void showReload() {
        // by default show reload under container
        showReload(0, 0);
    }

    /**
     * Show no data view under container view.
     */
    public void showNoData() {
        // by default show no data under container
        showNoData(0, 0);
    }


    /**
     * Show loading view under container view.<br>
     *
     * @param marginLeft   loading view margin left to container
     * @param marginTop    loading view margin top to container
     */
    public void showLoading(int marginLeft, int marginTop) {
        // Uses the fragment's root view, so before onCreateView returns a view (or after it is
        // torn down) this logs a warning and shows nothing.
        showLoading(getView(), marginLeft, marginTop);
    }

    /**
     * Show loading view under specified view.
     *
     * @param underViewOfStub view that contains the status holder
     * @param marginLeft      loading view margin left to container
     * @param marginTop       loading view margin top to container
     */
    public void showLoading(View underViewOfStub, int marginLeft, int marginTop) {
        // Does nothing when the activity is missing, finishing or destroyed; see
        // checkActivityValid.
        if (checkActivityValid()) {
            if (underViewOfStub == null) {
                Logger2.warn(this, "jdoe, showLoading view is NULL");
                return;
            }

            View stubView = underViewOfStub.findViewById(R.id.status_holder);
            // The given view must contain a view with id status_holder; the id check also rejects
            // a view whose id is unset.
            if (stubView == null || stubView.getId() <= 0) {
                Logger2.warn(this, "jdoe, had not set layout id ");
                return;
            }

            LoadingFragment f = LoadingFragment.newInstance(marginLeft, marginTop);
            // replace swaps out whatever status fragment sits in that container;
            // commitAllowingStateLoss avoids the exception a plain commit throws after
            // onSaveInstanceState, at the cost that this change may be missing after a restore.
            getChildFragmentManager().beginTransaction()
                    .replace(stubView.getId(), f, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Show reload view under container view.
     *
     * @param marginLeft reload view margin left to container
     * @param marginTop  reload view margin top to container
     */
    public void showReload(int marginLeft, int marginTop) {
        showReload(getView(), marginLeft, marginTop);
    }

    /**
     * Show reload view under specified view.
     *
     * @param underViewOfStub view that contains the status holder
     * @param marginLeft      reload view margin left to container
     * @param marginTop       reload view margin top to container
     */
    public void showReload(View underViewOfStub, int marginLeft, int marginTop) {
        if (checkActivityValid()) {
            if (underViewOfStub == null) {
                Logger2.warn(this, "jdoe, showReload view is NULL");
                return;
            }

            View stubView = underViewOfStub.findViewById(R.id.status_holder);
            if (stubView == null || stubView.getId() <= 0) {
                Logger2.warn(this, "jdoe, had not set layout id ");
                return;
            }

            // The listener is set on the new instance before the commit, so the retry action is in
            // place as soon as the view appears.
            ReloadFragment f = ReloadFragment.newInstance(marginLeft, marginTop);
            f.setClickListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(stubView.getId(), f, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Show no data view under container view.
     *
     * @param marginLeft no data view margin left to container
     * @param marginTop  no data view margin top to container
     */
    public void showNoData(int marginLeft, int marginTop) {
        showNoData(getView(), marginLeft, marginTop);
    }

    /**
     * Show no data view under specified view.
     *
     * @param underViewOfStub view that contains the status holder
     * @param marginLeft      no data view margin left to container
     * @param marginTop       no data view margin top to container
     */
    public void showNoData(View underViewOfStub, int marginLeft, int marginTop) {
        if (checkActivityValid()) {
            if (underViewOfStub == null) {
                Logger2.warn(this, "jdoe, showNoData view is NULL");
                return;
            }

            View stubView = underViewOfStub.findViewById(R.id.status_holder);
            if (stubView == null || stubView.getId() <= 0) {
                Logger2.warn(this, "jdoe, had not set layout id ");
                return;
            }

            // Same flow as showReload, but with NoDataFragment; the load listener serves as its
            // click action.
            NoDataFragment f = NoDataFragment.newInstance(marginLeft, marginTop);
            f.setClickListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(stubView.getId(), f, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }


    public void showNetworkErr() {
        // Unlike the other show methods this one always targets the fragment's own root view and
        // takes no margins.
        if (checkActivityValid()) {
            if (getView() == null) {
                Logger2.warn(this, "jdoe, showNetworkErr view is NULL");
                return;
            }

            View stubView = getView().findViewById(R.id.status_holder);
            if (stubView == null || stubView.getId() <= 0) {
                Logger2.warn(this, "jdoe, had not set layout id ");
                return;
            }

            NetworkErrorFragment f = NetworkErrorFragment.newInstance();
            f.setClickListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(stubView.getId(), f, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    public void hideStatus() {
        // Removes the last status fragment found by tag; calling it when none is shown only logs
        // an error.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        } else {
            Logger2.error(this, "jdoe, status fragment is NULL");
        }
    }

    public void showPageError(int errorId) {
        showPageError(getView(), errorId);
    }

    /**
     * Expects the view with id status_layout_more to sit directly inside a StatusLayout; the
     * parent is cast without a check, so any other parent type throws ClassCastException.
     */
    public void showPageError(View view, int errorId) {
        if (checkActivityValid()) {
            if (view == null) {
                Logger2.warn(this, "jdoe, showReload view is NULL");
                return;
            }

            View more = view.findViewById(R.id.status_layout_more);
            if (more == null) {
                Logger2.warn(this, "jdoe, showReload more is NULL");
                return;
            }

            StatusLayout sl = (StatusLayout) more.getParent();
            // errorId is passed on to StatusLayout together with the load-more listener, which may
            // be null.
            sl.showError(errorId, getLoadMoreListener());
        }
    }

    /**
     * Same lookup as showPageError, but always on the root view, and switches the StatusLayout to
     * its loading state.
     */
    public void showPageLoading() {
        if (checkActivityValid()) {
            if (getView() == null) {
                Logger2.warn(this, "jdoe, showReload view is NULL");
                return;
            }

            View more = getView().findViewById(R.id.status_layout_more);
            if (more == null) {
                Logger2.warn(this, "jdoe, showReload more is NULL");
                return;
            }

            StatusLayout sl = (StatusLayout) more.getParent();
            sl.showLoading();
        }
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        boolean result = true;
        if (getActivity() == null) {
            result = false;
            Logger2.error(this, "Fragment " + this + " not attached to Activity");
            return result;
        }
        if (getActivity().isFinishing()) {
            Logger2.error(this, "activity is finishing");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                Logger2.error(this, "activity is isDestroyed");
                return false;
            }
        }
        return result;
    }

     /**
     * User login related methods
     */

    public IAuthCore.LoginState getLoginState() {
        // Both login queries delegate straight to the auth core; the fragment keeps no login state
        // of its own.
        return CoreManager2.getAuthCore().getLoginState();
    }

    public boolean isLogined() {
        return CoreManager2.getAuthCore().isLogined();
    }

    /**
     * Requires the host activity to be a BaseActivity; when detached getActivity() is null and
     * this throws.
     */
    public void showLoginDialog() {
        ((BaseActivity)getActivity()).showLoginDialog();
    }

    @Override
    public void onLoginStateChange(IAuthCore.LoginState state) {
    }

    @Override
    public void onLoginSucceed(long code) {

    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType thirdType) {

    }



    @Override
    public void onLogout() {
        // Logout clears the pending red point in SubManager and then tells trigger views to hide
        // it, in that order so later addTriggerView calls see no pending point.
        SubManager.getInstance().hasRedPoint(false);
        toggleTriggerViews(false);
    }

    @Override
    public void onKickOff(byte[] reason, int reasonCode) {

    }

    @Override
    public void onPicCodeInLogin(int errCode, Bitmap bitmap, byte[] authCookie, List<byte[]> cookies) {

    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> result, CoreError error) {

    }

    /**
     *   Connectivity related methods
     */

    public boolean isNetworkAvailable() {
        // Uses the context cached in onCreate, so it depends on onCreate having run.
        return NetworkUtils2.isNetworkAvailable(getContext());
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState) {

    }


    /**
     * Returns whether the network is available and, only when it is not, shows a short toast with
     * a fixed string resource before returning false.
     */
    public boolean checkNetToast() {
        boolean flag = isNetworkAvailable();
        if (!flag) {
            Toast.makeText(getContext(), 2131034686, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * One Toast per fragment: repeated toast calls reuse it instead of stacking new ones, and
     * onPause cancels it.
     */
    private Toast mToast;

    /**
     * Wrapper for Toast.makeText() to notify user information from this Fragment.
     *
     * @param resId The resource id of the string resource to use.
     */
    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * The first call creates the Toast with the given duration; later calls only change its text,
     * so a duration passed on later calls has no effect.
     */
    public void toast(int resId, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), resId, duration);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    public <T> T findFragmentById(int id, Class<T> clz) {
        // The class argument only fixes the type T; the cast is unchecked, so a wrong type shows
        // up as a ClassCastException where the caller uses the result, and a detached fragment
        // throws a NullPointerException here.
        return (T) getActivity().getSupportFragmentManager().findFragmentById(id);
    }

    public <T> T findChildFragmentById(int id, Class<T> clz) {
        // Searches the child fragment manager, so it finds fragments nested in this one, not in
        // the activity.
        return (T) getChildFragmentManager().findFragmentById(id);
    }

    public <T> T findFragmentByTag(String tag, Class<T> clz) {
        return (T) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Unchecked cast of the host activity; returns null when detached.
     */
    public <T> T getActivity(Class<T> clz) {
        return (T) getActivity();
    }

    /**
     * Created with the fragment and bound to the Looper of the thread that constructs it;
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onRequestChannelRoleInfo(long requestId, long channelId, List<ChannelRoleInfo> infos,
                                         CoreError error) {
    }

    @Override
    public void onRequestBasicUserInfo(List<Long> uids, List<UserInfo> infos, boolean success,
                                       CoreError error) {
    }

    @Override
    public void onRequestDetailUserInfo(long userId, UserInfo info, boolean success,
                                        CoreError error) {
    }

    @Override
    public void onRequestIsFollowingUser(long time, boolean isFollowing, boolean success,
                                         CoreError error) {
    }

    @Override
    public void onRequestFollowers(long uid, List<UserInfo> infos, boolean success,
                                   CoreError error) {
    }

    @Override
    public void onRequestFollowings(long uid, List<UserInfo> infos, boolean success,
                                    CoreError error) {
    }

    @Override
    public void onRequestChannelMicQInfo(Map<Long, UserInfo> infos) {
    }

    @Override
    public void onRequestChannelTopMicInfo(UserInfo infos) {
    }

    @Override
    public void onRequestChannelUserInfoPage(int curpage, Map<Integer, UserInfo> infos) {
    }

    @Override
    public void onRequestFollowUser(boolean issucc, int optType, long uid) {
    }

    @Override
    public void onRequestEditUser(int optType) {
    }

    @Override
    public void onUploadPortrait(String result, Map<String, String> reserve, RequestError error) {
    }

    @Override
    public void onRequestProfile(EntUserInfo userInfo) {


    }

    @Override
    public void onUpdateProfile(int code) {

    }

    @Override
    public void onQueryFansNum(int requestId, long num, int resCode) {

    }

    @Override
    public void onBroadcastFanNum(long fansNum, long lastVisitTime) {

    }

    /**
     *  Red point related methods.
     *
     */

    private TitleBarState triggerViewWrapper;

    @Override
    public void onNotify(NotifyInfo info) {
        // Only notifications of type 0 set the red point: the flag is stored in SubManager first,
        // then trigger views are told to show it.
        if (info.type == 0) {
            SubManager.getInstance().hasRedPoint(true);
            toggleTriggerViews(true);
        }
    }


    /**
     * Registers the trigger view with the default normal and red point drawables.
     * @param triggerView
     */
    protected void addDefaultTriggerView(View triggerView) {
        // Wraps the view with fixed drawable resource ids for its normal and red-point states.
        TitleBarState wrapper = new TitleBarState();
        wrapper.triggerView = triggerView;
        wrapper.normalState = 2130837674;
        wrapper.redPointState = 2130837675;
        addTriggerView(wrapper);
    }


    /**
     * Registers the trigger view and shows the red point if one is pending.
     * @param wrapper
     */
    protected void addTriggerView(TitleBarState wrapper) {
        // Keeps only the latest wrapper, so a second call replaces the first; if SubManager
        // already holds a pending red point it is shown at once rather than waiting for the next
        // notification.
        this.triggerViewWrapper = wrapper;
        if (SubManager.getInstance().hasRedPoint()) {
            toggleTriggerViews(true);
        }
    }

    protected void toggleTriggerViews(boolean isVisible) {
        // Dispatches onShowRedPoint by name through CoreManager2 to ISubClient clients instead of
        // calling it directly, so other registered fragments can update their trigger views as
        // well.
        CoreManager2.invokeClient(ISubClient.class, "onShowRedPoint", isVisible);
    }

    /**
     * 接受到需要在外部或嵌套内部显示红点的消息
     * @param visible
     */
    @Override
    public void onShowRedPoint(boolean visible) {
        // Passes the wrapper as it stands, which is null if addTriggerView was never called.
        SubManager.getInstance().toggleTriggerViews(visible, triggerViewWrapper);
    }

    /**
     * Local Dialog related methods.
     */
    public DialogManager getDialogManager() {
        // When detached, falls back to a new DialogManager built on the cached context, so each
        // such call gets a separate instance; otherwise the host BaseActivity's manager is shared.
        if (getActivity() == null) {
            return new DialogManager(getContext());
        }
        return ((BaseActivity) getActivity()).getDialogManager();
    }
}
