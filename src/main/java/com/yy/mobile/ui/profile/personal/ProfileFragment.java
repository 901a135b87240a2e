/*
 * Shows the logged-in user's profile screen: a header, menu rows wired to click listeners, a
 * subscribed-channel count and a message tip badge. getProfileInfo runs when the activity is
 * created with an existing login, or after login succeeds. It requests user details, the profile,
 * the subscribe count and the tip count, and the matching callbacks fill userInfo, userType and
 * the header views. A profile with user type 1 switches the header to the anchor layout with a
 * channel entry button. A portrait picked in another screen comes back through onActivityResult
 * and is uploaded, and onUploadPortrait refreshes the icon and deletes the clipped file.
 */
package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.utils.FileUtils;
import com.yy.mobile.R;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.TimedTipController;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.IMineMessageClient;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.SysMessageInfo;
import com.garvato.core.im.SysMessageInfo.SysMsgStatus;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends BaseUserFragment implements IMineMessageClient, IProfileClient, ISubscribeClient {
    public ProgressBar levelUpgrade;
    public ViewGroup lvIconContainer;
    SimpleTitleBar mTitleBar;
    /**
     * Detailed info of the logged-in user. It stays null until onRequestDetailUserInfo delivers
     * it, and header rebuilds and the portrait upload read it.
     */
    UserInfo userInfo;

    public CircleImageView headImg;
    public TextView nickName;
    /**
     * Id of the logged-in user, set in onCreate and again on login. Callbacks drop results that
     * carry any other id.
     */
    long uid = 0;

    private View view;
    /**
     * User type from the last matching profile response, where 1 selects the anchor header.
     * onResume resets it to 0 when there is no login.
     */
    int userType = 0;

    private ImageView enterBtn;
    /**
     * Created in onActivityCreated with a 10000 timeout. It is shown before a portrait upload and
     * hidden when the upload callback arrives.
     */
    private TimedTipController timeOutProgressDialog;

    /**
     * Profile of the user when the type is 1, with the nickname copied from userInfo if that is
     * already known.
     */
    private EntUserInfo anchorInfo = new EntUserInfo();

    private List<DialogItem> portraitSettingBtnItems = new ArrayList<DialogItem>();

    public static ProfileFragment newInstance() {
        ProfileFragment profileFragment = new ProfileFragment();
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read here so the requests made in onActivityCreated already have it.
        uid = getLoginUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile1, container, false);

        // Every init step looks up children of the inflated view, so inflation must come first.
        // The header starts in the normal-user layout until a profile response says otherwise.
        initTitleBar();
        initHeadView(false);
        initPortraitSettingBtn();
        initItems1();
        initItems2();

        return view;
    }

    /**
     * Init list click items.
     */
    private void initPortraitSettingBtn() {
        // The list is cleared first so that a repeated onCreateView does not append duplicate
        // entries.
        portraitSettingBtnItems.clear();
        DialogItem DownloadBtn = new DialogItem(getString(R.string.portrait_setting_btn1), new ProfileDialogCallbackOne(this));
        portraitSettingBtnItems.add(DownloadBtn);
        DialogItem preview = new DialogItem(getString(R.string.portrait_setting_btn3), new ProfileDialogCallbackTwo(this));
        portraitSettingBtnItems.add(preview);
    }

    /**
     * Shows the two entries built in initPortraitSettingBtn, plus a cancel button.
     */
    final void showPortraitSettingDialog() {
        getDialogManager().showItemDialog(
                getString(R.string.portrait_setting_dialog_title),
                portraitSettingBtnItems, getString(R.string.cancel));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tip needs the activity, so it is built here. It must exist before onActivityResult
        // or onUploadPortrait uses it.
        timeOutProgressDialog = new TimedTipController(getActivity(), getString(R.string.str_uploading), 10000);

        // Data are requested here only when the auth core reports an existing login; otherwise
        // onLoginSucceed makes the same requests later.
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            getProfileInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both badges are looked up in the activity. The counts are refreshed only while logged
        // in, and their callbacks update the badges.
        TextView textView1 = (TextView) getActivity().findViewById(R.id.tv_fav_chnl_num);
        TextView textView2 = (TextView) getActivity().findViewById(R.id.msg_tip_bg);
        if (isLogined()) {
            CoreManager.getCore(ISubscribeCore.class).querySubscribeNum(uid);
            CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageTipCount();
        }
        // When the auth core reports no login, the header is rebuilt in the normal layout with the
        // default portrait and a not-logged-in label, and both badges are zeroed and hidden.
        if (!CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            userType = 0;
            initHeadView(false);
            FaceHelper.loadFace("", -1, FaceType.FriendFace,
                    headImg, ImageConfig.getDefault(), R.drawable.default_portrait);
            nickName.setText("尚未登录");
            textView1.setText("0");
            textView1.setVisibility(View.GONE);



            textView2.setText("0");
            textView2.setVisibility(View.GONE);

        }
    }

    @Override
    public void onRequestProfile(EntUserInfo entUserInfo) {
        // Profiles of other users are ignored. Type 1 keeps the entry as anchorInfo, copies in any
        // known nickname and rebuilds the anchor header; every other type rebuilds the normal
        // header.
        if (uid == entUserInfo.uid) {
            userType = entUserInfo.userType;
            if (entUserInfo.userType == 1) {
                anchorInfo = entUserInfo;
                if (userInfo != null) {
                    anchorInfo.nickName = userInfo.nickName;
                }
                initHeadView(true);
            } else {
                initHeadView(false);
            }
        }
    }

    /**
     * Callbacks of the implemented client interfaces that this screen does not use are left empty.
     */
    @Override
    public void onUpdateProfile(int code) {
    }

    @Override
    public void onQueryFansNum(int errorCode, long uid, int fansNum) {
    }

    @Override
    public void onBroadcastFanNum(long uid, long fansNum) {
    }


    @Override
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo_, boolean fromServer, CoreError coreError) {
        // Only the logged-in user's details are kept, and their icon and nickname are written into
        // the header views that are current at that moment.
        if (userId == uid) {
            userInfo = userInfo_;
            loadUserIcon();
            nickName.setText(userInfo.nickName);
        }
    }

    /**
     * Needs userInfo to be set, since it reads the icon url and icon index from it.
     */
    private void loadUserIcon() {
        FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                FaceType.FriendFace,
                headImg, ImageConfig.getDefault(), R.drawable.default_portrait);
    }

    private void getProfileInfo() {

        // A cached login user goes straight through onRequestDetailUserInfo; without one, details
        // are requested and arrive later through the same callback.
        UserInfo info = CoreManager2.getUserCore().getCacheLoginUserInfo();
        if (info != null) {
            onRequestDetailUserInfo(info.userId, info, true, null);
        } else {
            CoreManager2.getUserCore().requestDetailUserInfo(uid, false);
        }

        // These three requests are made in every case. The fragment handles their results in
        // onRequestProfile, onQuerySubscribeNumResult and onQuestQueryAllMineMessageTipCount.
        CoreManager2.getCore(ProfileApi.class).requestProfile(uid);
        CoreManager.getCore(ISubscribeCore.class).querySubscribeNum(uid);
        CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageTipCount();
    }

    /**
     * Init title bar.
     */
    private void initTitleBar() {

        mTitleBar = (SimpleTitleBar) view.findViewById(R.id.title_bar);
        mTitleBar.setImageButton(R.drawable.title_share, new ProfileSubTitleClickListener(this));


        addDefaultTriggerView(mTitleBar.getTriggerView());
        mTitleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.color_fbfbf5));
    }


    /**
     * Init head view up to user type .
     *
     * @param isAnchor User type,true anchor,false normal user.
     */
    private void initHeadView(boolean isAnchor) {

        // The method returns early when there is no activity, because inflation needs it. Each
        // call rebuilds the header from scratch, so the chosen layout replaces whatever the head
        // container held.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = null;
        if (isAnchor) {
            //anchor
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_latest_head_anchor, null);

            // Only the anchor layout has the channel entry button.
            enterBtn = (ImageView) view.findViewById(R.id.enter_my_channel_btn);
            enterBtn.setOnClickListener(new ProfileOpenClickListener(this, activity));
        } else {
            //normal user
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_profile_head_money, null);
        }

        ((RelativeLayout) this.view.findViewById(R.id.head)).removeAllViews();
        ((RelativeLayout) this.view.findViewById(R.id.head)).addView(view);
        // headImg and nickName are pointed at the new layout, so later callbacks write into the
        // visible header and not into a removed one.
        this.headImg = (CircleImageView) view.findViewById(R.id.com_head_img);
        this.nickName = (TextView) view.findViewById(R.id.com_nickname);
        this.headImg.setOnClickListener(new ProfilePortraitClickListener(this, activity));

        View consume_money = view.findViewById(R.id.consume_money);
        consume_money.setOnClickListener(new ProfileOtherUserClickListener(this, activity));

        // When details are already known, the new header is filled at once; otherwise
        // onRequestDetailUserInfo fills it later.
        if (userInfo != null) {
            FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                    FaceType.FriendFace,
                    headImg, ImageConfig.getDefault(), R.drawable.default_portrait);
            nickName.setText(userInfo.nickName);
        }
    }

    /**
     * Init list.
     */
    private void initItems1() {
        // Each menu row gets its own listener, and every listener holds this fragment.
        view.findViewById(R.id.profile_mine_core).setOnClickListener(new ProfileCoreClickListener(this));
        view.findViewById(R.id.profile_mine_channel).setOnClickListener(new ProfileMyChannelClickListener(this));
        view.findViewById(R.id.profile_message).setOnClickListener(new ProfileChatClickListener(this));
        view.findViewById(R.id.profile_feedback).setOnClickListener(new ProfileSuggestClickListener(this));
        view.findViewById(R.id.profile_favorite).setOnClickListener(new ProfileFavorSongClickListener(this));
    }

    /**
     * Init list.
     */
    private void initItems2() {
        view.findViewById(R.id.profile_pay_setting).setOnClickListener(new ProfilePayClickListener(this));
        view.findViewById(R.id.profile_setting).setOnClickListener(new ProfileSettingClickListener(this));
    }

    /**
     * Inflates one profile row, appends it to listGroup and returns it so setItemView can fill it.
     */
    private View addNewItem(ViewGroup listGroup) {
        View profileItemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_profile_item, null);
        listGroup.addView(profileItemView);
        return profileItemView;
    }

    /**
     * A null listener, title or middle view leaves that part of the row as it is. The tag, the
     * right icon and the divider line are each shown or hidden by their flag, and the level text
     * shows only when gone is non-null.
     */
    @SuppressWarnings("unused")
    private void setItemView(View view, String left, boolean tag, String gone, boolean visible, View middle, boolean show_line, View.OnClickListener listener) {

        if (listener != null) {
            view.setOnClickListener(listener);
        }
        if (left != null) {
            ((TextView) view.findViewById(R.id.profile_title)).setText(left);
        }
        if (tag) {
            view.findViewById(R.id.mine_core_image_tag).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.mine_core_image_tag).setVisibility(View.GONE);
        }
        if (gone != null) {

            TextView tv = ((TextView) view.findViewById(R.id.user_level));
            tv.setText(gone);
            tv.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.user_level).setVisibility(View.GONE);
        }
        if (visible) {
            view.findViewById(R.id.profile_right_icon).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.profile_right_icon).setVisibility(View.GONE);
        }
        if (middle != null) {
            ViewGroup group = (ViewGroup) view.findViewById(R.id.middle);
            group.removeAllViews();
            group.addView(middle);
        }
        if (show_line) {
            view.findViewById(R.id.list_item_line).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.list_item_line).setVisibility(View.GONE);
        }
    }

    /**
     * Builds an image view that displays the level_1 drawable.
     */
    private RecycleImageView getLevelImageView(int level) {
        RecycleImageView img = new RecycleImageView(getContext());
        img.setImageResource(R.drawable.level_1);
        return img;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not OK is only logged. For request codes 2010 and 2011, the returned
        // clip path is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            Logger.error(this, "return is not ok,resultCode=%d", resultCode);
        } else {
            if (data == null) {
                return;
            }
            // clipped portrait returned from one of the two picker requests
            if (requestCode == 2010
                    || requestCode == 2011) {
                String clipPath = data.getStringExtra("portrait_clip_key");
                // Without network, no upload will take the clipped file, so it is deleted here and
                // a toast is shown.
                if (!isNetworkAvailable()) {
                    FileUtils.deleteFile(clipPath);
                    checkNetToast();
                    return;
                }
                if (clipPath == null) {
                    return;
                }
                // An empty path is only logged. A non-empty path shows the upload tip, which
                // onUploadPortrait hides.
                if (!StringUtils.isEmpty(clipPath)) {
                    timeOutProgressDialog.show();

                    CoreManager2.getUserCore().reqUploadPortrait(clipPath, userInfo);
                    Logger.error(this, "clipPath=%s", clipPath);
                } else {
                    Logger.info(this, "zkw no portrait picture info.");
                }
            }
        }
    }


    @Override
    public void onUploadPortrait(String clipPath, Map<String, String> response, RequestError error) {
        // The tip is hidden and the clipped file deleted on both success and failure. On success,
        // the response's "100*100" entry becomes the icon url and the icon is reloaded.
        timeOutProgressDialog.hide();

        if (error != null) {
            Logger.debug(this, "on onUploadPortrait error =" + error);
            Toast.makeText(getActivity(), R.string.tips_upload_portrait_failure, Toast.LENGTH_SHORT).show();
        } else {
            Logger.debug(this, "on onUploadPortrait response icons =" + response);
            userInfo.iconUrl_100_100 = response.get("100*100");
            loadUserIcon();
            Toast.makeText(getActivity(), R.string.tips_upload_portrait_success, Toast.LENGTH_SHORT).show();
        }
        FileUtils.deleteFile(clipPath);
    }


    @Override
    public void onGetSubscribeList(long uid, List<SubscribeInfo> subscribeList, boolean success) {

    }

    @Override
    public void onSubscribeResult(long uid, boolean success) {

    }

    @Override
    public void onUnSubscribeResult(long uid, boolean success) {

    }

    @Override
    public void onQuerySubscribeResult(long uid, boolean success) {
    }

    @Override
    public void onQuerySubscribeNumResult(long uid, long count) {

        // Counts for other users are ignored. A count of 0 hides the badge, and any other count
        // shows as text; for example, 12 shows "12".
        if (this.uid == uid) {

            TextView textView = (TextView) getActivity().findViewById(R.id.tv_fav_chnl_num);
            if (count == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(count + "");
            }


        }
    }


    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // The new uid is stored before getProfileInfo, so every request and every callback filter
        // uses it.
        this.uid = uid;
        Logger.debug(this, "getProfileInfo");
        getProfileInfo();
    }

    @Override
    public void onRequestEditUser(int error) {
        Logger.error(this, "onRequestEditUser result = " + error);
        // A successful edit (error 0) requests the details again with true, and the result comes
        // back through onRequestDetailUserInfo.
        if (error == 0) {
            CoreManager2.getUserCore().requestDetailUserInfo(uid, true);
        }
    }

    @Override
    public void onQueryAllMineMessageList(int errorCode, List<MineMessageInfo> adsMineMsgInfo) {

    }

    @Override
    public void onQuerySysMessageList(int errorCode, List<SysMessageInfo> sysMsgInfo) {

    }

    @Override
    public void onRequestDetailUserInfo(List infos, CoreError error) {

    }

    @Override
    public void onDeleteMineMessage(int errorCode, long msgId) {

    }

    @Override
    public void onDeleteSysMessage(int errorCode, long sysMsgId) {

    }


    @Override
    public void onOueryAllMineMessageUnReadCount(int errorCode, long unReadCount) {
    }


    @Override
    public void onQuestQueryAllMineMessageTipCount(long tipCount, int errCode) {

        // The count is clamped to 0..99. Counts below 10 use the single-digit background, and
        // larger ones use the wide background with padded text; for example, 150 becomes 99 and
        // shows " 99 ", while -3 becomes 0 and hides the badge.
        if (errCode == 0) {

            TextView tvView = (TextView) view.findViewById(R.id.msg_tip_bg);

            if (tipCount > 99) {
                tipCount = 99;
            }
            if (tipCount < 10) {
                if (tipCount < 0) {
                    tipCount = 0;
                }
                tvView.setBackgroundResource(R.drawable.profile_msg_tip_single_bg);
                tvView.setText(tipCount + "");
            } else {
                tvView.setBackgroundResource(R.drawable.profile_msg_tip_bg);
                tvView.setText(" " + tipCount + " ");
            }

            if (tipCount <= 0) {
                tvView.setVisibility(View.GONE);
            } else {
                tvView.setVisibility(View.VISIBLE);
            }


        }

    }


    @Override
    public void onUpdateSysMessageStatus(int errCode, long msgId, SysMsgStatus status) {

    }


}
