/*
 * Hosts a web page in a fragment below a title-bar fragment, and carries out the commands that the
 * page sends as SharpGirlsInfo objects: setting the title and right buttons, updating a badge,
 * sharing, and opening a photo picker whose pictures are uploaded. The upload target (url, uid and
 * hash) comes from the file-selector command. It is kept in fields and in the saved state, then
 * reused when a camera shot returns through onActivityResult or when onResume finds the photo core
 * flagged as uploading. The upload callbacks close the progress dialog once no photos remain
 * uploading, and they pass the server reply back to the page. A custom video view is shown in a
 * floating container and is removed on pause, on back or by its close button.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ImageFileUtils;
import com.yy.mobile.ui.utils.js.bridge.ResponseCallback;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.live.gson.TabNavigation;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.IPhotoSubmitClient;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.sharpgirl.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers as both photo-submit and tab client so the core components can report to it; of the
 * tab callbacks only onSharpInfos does anything.
 */
public class SharpGirlsActivity extends BaseActivity implements IPhotoSubmitClient, ISharpTabsClient {
    /**
     * Bundle keys under which onSaveInstanceState stores the current page URL and the three upload
     * parameters, so that onCreate can restore them after the activity is recreated.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_UPLOAD_URL = "key_upload_url";
    private static final String KEY_UPLOAD_UID = "key_upload_uid";
    private static final String KEY_UPLOAD_HASH = "key_upload_hash";
    /**
     * Intent extra with the first URL to load; a restored saved state overrides it.
     */
    public static final String LOAD_URL = "load_url";

    SharpGirlTitleFragment mTitle;
    WebViewFragment mWebview;
    private String mUrl;
    private LayoutInflater mInflater;
    private LinearLayout mVideoContainer;
    private View mVideoLayout;
    private DialogManager dialogManager;

    /**
     * Temp file name for camera captures; onActivityResult reads it back through
     * BitmapUtils.getTempFile when request code 2002 returns.
     */
    public static final String TAKE_TEMP = "picture_taker_temp.jpg";

    /**
     * 文件上传地址
     */
    private String mUploadFileUrl;
    /**
     * Form parameters sent with each upload, filled from the file-selector command's hash and uid
     * keys; optString makes them empty strings when those keys are absent.
     */
    private String mUploadParamHash;
    private String mUploadParamUid;

    /**
     * View and callback for the page's custom view. A non-null mVideoView makes back close the
     * video instead of navigating, and removeVideoView notifies and clears the callback.
     */
    View mVideoView;
    WebChromeClient.CustomViewCallback mViewCallback;

    /**
     * Each listener gets this activity so it can call back into it; mCallback is also attached to
     * the web fragment in onCreate.
     */
    private View.OnClickListener mBack = new WebBackClickListener(this);
    FileChooserChromeClient mCallback = new SharpGirlsWebClient(this, this);
    private View.OnClickListener mRightListener = new RightBtnClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharpgirl_web_layout);
        ShareSDKModel.getInstance().init(getContext());
        mInflater = LayoutInflater.from(getContext());

        // Start URL from the intent; the saved-state branch below replaces it on recreation.
        mUrl = getIntent().getStringExtra(LOAD_URL);

        mTitle = SharpGirlTitleFragment.getInstance();
        mTitle.setBackListener(mBack);
        // The fragment tag is this activity's toString; if a fragment with that tag is already
        // registered it is reused and reloaded with mUrl rather than created anew.
        String tag = toString();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        Logger2.debug(this, "jdoe, tag = " + tag + ", fragment = " + fragment);

        // Saved state wins over the intent extra, so a recreated activity reopens the page that
        // was current at save time and keeps the upload target chosen before leaving.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(KEY_URL);
            mUploadFileUrl = savedInstanceState.getString(KEY_UPLOAD_URL);
            mUploadParamUid = savedInstanceState.getString(KEY_UPLOAD_UID);
            mUploadParamHash = savedInstanceState.getString(KEY_UPLOAD_HASH);
        }
        if (fragment != null) {
            mWebview = (WebViewFragment) fragment;
            mWebview.setUrl(mUrl, true);
        } else
            mWebview = WebViewFragment.newInstance(mUrl);

        // Set on both branches, so a reused fragment and a new one both report to mCallback.
        mWebview.setAppearanceCallback(mCallback);
        // commitAllowingStateLoss lets the commit proceed even after state has been saved;
        // executePendingTransactions then runs it at once instead of on a later main-loop pass.
        trans.add(R.id.title_root, mTitle).replace(R.id.webview_root, mWebview, tag).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        // Floating video holders; video_close_button removes the video through
        // VideoRemoveClickListener.
        mVideoContainer = (LinearLayout) findViewById(R.id.single_video);
        mVideoLayout = findViewById(R.id.float_parent);
        findViewById(R.id.video_close_button).setOnClickListener(new VideoRemoveClickListener(this));
    }

    private void webViewGoback() {
        finish();
    }

    /**
     * Both back-button toggles go through mTitle, so they need onCreate to have run first.
     */
    public void hideBackBtn() {
        mTitle.SetBackBtnState(View.GONE);
    }

    public void showBackBtn() {
        mTitle.SetBackBtnState(View.VISIBLE);
    }

    /**
     * Does nothing when no custom view is held; otherwise shows the float parent and appends the
     * view at wrap-content size.
     */
    final void addVideoView() {
        if (mVideoView != null) {
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoContainer.addView(mVideoView,
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The callback is told first, and only while a view is held, then cleared so it is notified
     * once; next the view leaves the container. With nothing shown the method does nothing, which
     * lets onPause call it every time.
     */
    final void removeVideoView() {
        if (mVideoView != null && mViewCallback != null) {
            mViewCallback.onCustomViewHidden();
            mViewCallback = null;
        }
        if (mVideoView != null) {
            mVideoLayout.setVisibility(View.GONE);
            mVideoContainer.removeView(mVideoView);
            mVideoView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The photo core's uploading flag marks a selection waiting to be sent. Clearing the flag
        // before uploading keeps a later resume from sending the same selection twice; the photos
        // go to the stored upload target under a progress dialog.
        if (CoreManager.getComponent(IPhotoCore.class).isUploading()) {
            CoreManager.getComponent(IPhotoCore.class).setUploading(false);
            showUploadDialog();
            CoreManager.getComponent(IPhotoCore.class).uploadPhotos(this, mUploadFileUrl, mUploadParamUid, mUploadParamHash, CoreManager.getComponent(IPhotoCore.class).getSelectedPhotos());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeVideoView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the web view's current URL rather than mUrl, so a restore lands on the page that
        // was being viewed.
        savedInstanceState.putString(KEY_URL, mWebview.getCurrentUrl());
        savedInstanceState.putString(KEY_UPLOAD_URL, mUploadFileUrl);
        savedInstanceState.putString(KEY_UPLOAD_UID, mUploadParamUid);
        savedInstanceState.putString(KEY_UPLOAD_HASH, mUploadParamHash);
    }


    /**
     * Receives the commands that onSharpInfos lets through; a null command is logged and dropped.
     */
    public void onSharpGirlsInfo(SharpGirlsInfo data) {
        if (data == null) {
            Logger2.warn(this, "jdoe, data is NULL");
            return;
        }
        Logger2.debug(this, "jdoe, info = " + data);
        handleInfo(data);

    }

    @Override
    public void onImageFormSubmitSuccess(String data) {
        Logger2.debug(this, "jdoe, onImageFormSubmitSuccess data = " + data);
        // The dialog stays up while the photo core still lists uploading photos, so with three
        // photos it closes only on the callback after which the list has become empty.
        if (CollectionUtils.isEmpty(CoreManager.getComponent(IPhotoCore.class).getUploadingPhotos())) {
            hideUploadDialog();
        }
        // A non-empty reply is forwarded to the page through the fragment's API channel; an empty
        // reply is not sent.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        mWebview.getApiChanel().sendSubmitFormData(data);
    }

    @Override
    public void onImageFormSubmitError() {
        // Same closing rule as on success, but nothing is forwarded to the page.
        if (CollectionUtils.isEmpty(CoreManager.getComponent(IPhotoCore.class).getUploadingPhotos())) {
            dialogManager.dismissSafely();
        }
    }

    /**
     * Dispatches on type. Each handler checks the runtime class of data itself: a JSONObject for
     * file selector, message status, nav title and share, a String for set title, and a JSONArray
     * for right buttons.
     */
    private void handleInfo(SharpGirlsInfo data) {
        Logger2.debug(this, "jdoe, info = " + data);
        if (data.type == SharpGirlsInfo.Type.SET_RIGHT_BTN) {
            setRightBtn(data);
        } else if (data.type == SharpGirlsInfo.Type.SET_TITLE) {
            setTitleInfo(data);
        } else if (data.type == SharpGirlsInfo.Type.SHARE) {
            share(data);
        } else if (data.type == SharpGirlsInfo.Type.NAV_TITLE_INFO) {
            setNavTitle(data);
        } else if (data.type == SharpGirlsInfo.Type.UPDATE_MSG_STATUS) {
            updateMsgStatus(data);
        } else if (data.type == SharpGirlsInfo.Type.FILE_SELECTOR) {
            showFileSelector(data);
        } else {
            Logger2.warn(this, "jdoe, no type match, info = " + data);
        }
    }

    private void showFileSelector(SharpGirlsInfo data) {
        if (data.data == null) {
            Logger2.error(this, "jdoe, updateMsgStatus info is NULL");
        } else if (data.data instanceof JSONObject) {
            // Missing keys yield 0 and empty strings, so a command without count opens the menu
            // with amount 0; the upload target fields are overwritten here for every later upload.
            int amount = ((JSONObject) data.data).optInt("count");
            mUploadFileUrl = ((JSONObject) data.data).optString("url");
            mUploadParamUid = ((JSONObject) data.data).optString("uid");
            mUploadParamHash = ((JSONObject) data.data).optString("hash");
            showSharpGirlTakePhotoChoiceMenu(this, amount);
        } else {
            Logger2.warn(this, "jdoe, updateMsgStatus info is not JSONObject");
        }

    }

    /**
     * Builds a full-width dialog anchored to the bottom with camera, album and cancel entries;
     * each listener gets the dialog so it can dismiss it, and amount goes only to the album
     * listener.
     */
    public static void showSharpGirlTakePhotoChoiceMenu(Activity context, int amount) {
        final Dialog menuDialog = new Dialog(context, R.style.dialog_activity_style);
        menuDialog.setContentView(R.layout.yylive_sharpgirl_photo_pick_layout);
        menuDialog.setCanceledOnTouchOutside(true);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        menuDialog.findViewById(R.id.menu_camera).setOnClickListener(new CameraTakePhotoClickListener(menuDialog, context));

        menuDialog.findViewById(R.id.menu_album).setOnClickListener(new AlbumPickClickListener2(menuDialog, context, amount));

        menuDialog.findViewById(R.id.menu_cancel).setOnClickListener(new DialogDismissClickListener(menuDialog));

        menuDialog.show();
    }

    private void updateMsgStatus(SharpGirlsInfo data) {
        if (data.data == null) {
            Logger2.error(this, "jdoe, updateMsgStatus info is NULL");
        } else if (data.data instanceof JSONObject) {
            // Passes itemId and badge to the title fragment, with defaults of 0 and an empty
            // string.
            int itemid = ((JSONObject) data.data).optInt("itemId");
            String str = ((JSONObject) data.data).optString("badge");
            mTitle.updateMsgStatus(itemid, str);
        } else {
            Logger2.warn(this, "jdoe, updateMsgStatus info is not JSONObject");
        }
    }

    private void setNavTitle(SharpGirlsInfo data) {
        Logger2.debug(this, "jdoe, SharpGirlsInfo info  = " + data);
        if (data.data == null) {
            Logger2.error(this, "jdoe, setNavTitle info is NULL");
        } else if (data.data instanceof JSONObject) {
            int image = ((JSONObject) data.data).optInt("titleImage");
            JSONArray array = ((JSONObject) data.data).optJSONArray("rightItems");
            String title = ((JSONObject) data.data).optString("title");
            // Any positive titleImage shows the fixed logo drawable, whatever its value. Otherwise
            // the text title is used, or a string resource when it is empty.
            if (image > 0) {
                mTitle.setTitleImage(R.drawable.yy_mobile_ic_share_topbar_nav_logo);
            } else {
                String s = CollectionUtils.isEmpty(title) ? getString(R.string.yylive_share_sharpgirl_title) : title;
                mTitle.setTitleText(s);
            }
            // Runs in either case, so the title bar is cleared even when rightItems is missing or
            // null.
            addRigthBtn(array);
        } else {
            Logger2.warn(this, "jdoe, setNavTitle info is not JSONObject");
        }
    }

    private void share(SharpGirlsInfo data) {
        if (data.data == null) {
            Logger2.error(this, "jdoe, share info is NULL");
        } else if (data.data instanceof JSONObject) {
            // Missing keys become empty strings rather than null.
            String content = ((JSONObject) data.data).optString("content");
            String title = ((JSONObject) data.data).optString("title");
            String imageUrl = ((JSONObject) data.data).optString("imageUrl");
            String shareUrl = ((JSONObject) data.data).optString("shareUrl");
            String musicUrl = ((JSONObject) data.data).optString("musicUrl");
            String videoUrl = ((JSONObject) data.data).optString("videoUrl");
            ShareRequest request = new ShareRequest();
            request.title = title;
            request.titleUrl = shareUrl;
            // The share text joins a fixed prefix, the title, the share URL and a fixed suffix,
            // separated by spaces.
            request.text = "// #我在看1931# " + title + " " + shareUrl + " 来自@手机YY";
            request.imageUrl = imageUrl;
            request.url = shareUrl;
            request.showText = false;
            request.context = this;
            request.notificationIcon = R.drawable.ic_launcher;
            // Without an image URL, a bundled drawable is decoded and sent as image data instead.
            if (CollectionUtils.isEmpty(request.imageUrl)) {
                Logger2.info(this, "no imageurl, use default.");
                request.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.yy_mobile_ic_share_sharpgirl);
            }
            // musicUrl and videoUrl are not set on the request; only the callback receives them.
            SharpGirlsShareCallback callback = new SharpGirlsShareCallback(this, musicUrl, videoUrl);
            ShareSDKModel.getInstance().showShareDefault(request, callback);
        } else {
            Logger2.warn(this, "jdoe, share info is not JSONObject");
        }
    }

    private void setTitleInfo(SharpGirlsInfo data) {
        if (data.data == null) {
            Logger2.error(this, "jdoe, setTitleInfo info is NULL");
        } else if (data.data instanceof String) {
            mTitle.setTitleText((String) data.data);
        } else {
            Logger2.warn(this, "jdoe, setTitleInfo info is not String");
        }
    }

    private void setRightBtn(SharpGirlsInfo info) {
        Logger2.debug(this, "jdoe, setRightBtn info = " + info);
        if (info.data == null) {
            // 没有配置右边按钮
            Logger2.error(this, "jdoe, setRightBtn info is NULL");
        } else if (info.data instanceof JSONArray) {
            JSONArray array = (JSONArray) info.data;
            // An empty array leaves the title bar untouched. A non-empty one clears it here, and
            // addRigthBtn clears it again before adding.
            if (array != null && array.length() > 0) {
                mTitle.clearTitle();
                addRigthBtn(array);
            }
        } else {
            Logger2.warn(this, "jdoe, setRightBtn info is not JSONArray");
        }
    }

    /**
     * set the rigth btn info
     *
     * @param array
     */
    private void addRigthBtn(JSONArray array) {
        Logger2.debug(this, "jdoe, addRightBtn array = " + array);
        // Clearing happens before the null check, so a null array still leaves a bare title bar.
        mTitle.clearTitle();
        if (array == null) {
            Logger2.warn(this, "jdoe, array is NULL");
        } else {
            try {
                // Parses the array's JSON text into RightBtnInfo objects. A parse failure is
                // caught and printed, which leaves the cleared bar with no buttons.
                List<RightBtnInfo> list = JsonUtils.parseList(array.toString(), RightBtnInfo.class);
                if (list != null && list.size() > 0) {
                    // Container width is set from the button count before adding, so three items
                    // give setRightContainerWidth(3); every button shares mRightListener.
                    mTitle.setRightContainerWidth(list.size());
                    for (RightBtnInfo info : list) {
                        mTitle.addRightBtn(info, mRightListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSharpTabs(int act, List<TabNavigation> tabs) {
        // nothing to do here.
    }

    @Override
    public void onSharpInfos(Object infos) {
        // Acts only on SharpGirlsInfo while the activity is resumed; anything else, including
        // commands that arrive while paused, is dropped rather than queued.
        if (infos instanceof SharpGirlsInfo && isResume()) {
            onSharpGirlsInfo((SharpGirlsInfo) infos);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a shown video, then steps back in web history, and only then leaves
        // the activity.
        if (mVideoView != null) {
            removeVideoView();
        } else if (mWebview.getWebView() != null && mWebview.getWebView().canGoBack()) {
            mWebview.getWebView().goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web fragment sees every result first, so its own result handling still runs before
        // the camera case below.
        if (mWebview != null) {
            mWebview.onActivityResult(requestCode, resultCode, data);
        }
        // result of taking a photo into the temp file
        if (requestCode == 2002) {
            File file = BitmapUtils.getTempFile(TAKE_TEMP);
            Logger2.debug(this, "jdoe, onActivityResult, file = " + file);
            // Only an image file leads to a one-photo list, which is uploaded to the same stored
            // target as the other uploads. Any other result is ignored without feedback.
            if (ImageFileUtils.isImageFile(file)) {
                String path = file.getPath();
                Logger2.debug(this, "jdoe, onActivityResult, file is image, path = " + path);
                if (CollectionUtils.isEmpty(path)) {
                    Logger2.error(this, "jdoe, compress bitmap onPostExecute path is null");
                    return;
                }
                List<PhotoInfo> list = new ArrayList();
                PhotoInfo info = new PhotoInfo();
                info.imagePath = path;
                list.add(info);
                showUploadDialog();
                CoreManager.getComponent(IPhotoCore.class).uploadPhotos(this, mUploadFileUrl, mUploadParamUid, mUploadParamHash, list);
            }
        }
    }

    private void showUploadDialog() {
        // The dialog manager is fetched on first show and reused for later shows and dismissals.
        if (dialogManager == null)
            dialogManager = getDialogManager();
        dialogManager.showProgressDialogCancelable(this.getString(R.string.uploading), true);
    }

    private void hideUploadDialog() {
        dialogManager.dismissSafely();
    }

    /**
     * One command from the page: type selects the handler and data carries its payload. No handler
     * here reads callback.
     */
    public static final class SharpGirlsInfo {
        public Object data;
        public Type type;
        public ResponseCallback callback;

        public static enum Type {SET_RIGHT_BTN, SHARE, SET_TITLE, UPDATE_MSG_STATUS, NAV_TITLE_INFO, FILE_SELECTOR}

        @Override
        public final String toString() {
            // Reads type.name(), so type must be set before this object is printed or logged.
            return "[ info = " + data + ", type = " + type.name() + ", callback = " + callback + "]";
        }
    }
}
