/*
 * Hosts the home screen, where a bottom radio-group tab bar switches one content container among a
 * live list, a short-video page, a profile page and one of two photo pages, next to a shortcut
 * that shows whether the user is in a channel. onCreate routes any deep link, starts update
 * checks, registers receivers and opens the saved or default tab through goToPage, which records
 * the chosen tab in mTab for onSaveInstanceState. Core callbacks for recommendations, photo tabs,
 * message tip counts, anchor info and channel changes update shared state such as mInfos,
 * mLiverInfo and the red dot, while checkChannelState toggles the channel shortcut. onNewIntent
 * handles later intents for exit, menu, deep link, update, tab, video, chat or push-notification
 * requests.
 */
package com.yy.mobile.ui.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyCenter;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.notify.YYAppReceiver;
import com.yy.mobile.ui.profile.personal.ProfileFragment;
import com.yy.mobile.ui.setting.UpdateActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsFirstFragment;
import com.yy.mobile.ui.sharpgirls.SharpTabFragment;
import com.yy.mobile.ui.shenqu.ShenquFragment;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.pushsvc.CommonHelper;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.im.IMineMessageClient;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.SysMessageInfo;
import com.garvato.core.live.IAnchorClient;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.live.gson.TabInfo;
import com.garvato.core.live.gson.TabNavigation;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.updateversion.IUpdateVersionCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description:首页  驱动首页页面的切换
 * 定义TAB的标志
 */
public class MainActivity extends UpdateActivity implements IMineMessageClient, IAnchorClient, ISharpTabsClient {
    /**
     * Intent extra read in onNewIntent: a menu id passed to the live fragment's showTab, with
     * Integer.MIN_VALUE meaning absent.
     */
    public static final String MAIN_MENU_ID = "MAIN_MENU_ID";
    /**
     * Intent extra read in onNewIntent as the tab button id to pass to goToPage, unless the update
     * flag is set.
     */
    public static final String MAIN_TAB_ID = "MAIN_TAB_ID";
    /**
     * Intent extra that, when true in onNewIntent, destroys the core and runs the forced update
     * check instead of any tab or playback handling.
     */
    public static final String MAIN_UPDATE_ID = "MAIN_UPDATE_ID";
    /**
     * Intent extra that, when true in onNewIntent, ends the process at once.
     */
    public static final String MENU_EXIT = "MENU_EXIT";
    /**
     * Tag of a fragment that goToPage looks up only so it can remove it whenever a different tab
     * is shown.
     */
    public static final String TAG_PRELOGIN_FRAGMENT = "TAG_PRELOGIN_FRAGMENT";
    public static final String TAG_LIVING_FRAGMENT = "TAG_LIVING_FRAGMENT";
    public static final String TAG_SHENQU_FRAGMENT = "TAG_SHENQU_FRAGMENT";
    public static final String TAG_PROFILE_FRAGMENT = "TAG_PROFILE_FRAGMENT";
    public static final String TAG_SHARP_GIRLS_FRAGMENT = "TAB_SHARP_GIRLS_FRAMENT";
    public static final String TAG_FIRST_SHARP_GIRLS_FRAGMENT = "TAB_FIRST_SHARP_GIRLS_FRAMENT";
    public static final String SHARPGIRLS_FIRST_USE = "sharpgirls_first_use";
    public static final String TAG_CHANNEL_FRAGMENT = "TAG_CHANNEL_FRAGMENT";
    public static final String RED_POINT_STATUS = "RED_POINT_STATUS";
    /**
     * Bundle key under which onSaveInstanceState stores mTab and onCreate reads it back.
     */
    private static final String MENU_INFO = "menu_info";
    private RadioGroup mTabRaidoGroup;
    private RadioButton mMainRadioBtn, mProfileRadioBtn;

    private ProfileFragment profileFragment;
    /**
     * Tab navigation list from onSharpTabs; the specTabs of its first element decide which of the
     * two photo fragments goToPage uses.
     */
    private ArrayList<TabNavigation> mInfos = null;
    ImageView redDot;
    private RadioButton mShenquRadioBtn;
    private RadioButton mSharpTabRadioBtn;
    ILiveCoreService homeCore;
    /**
     * Unread count that last caused ShouldShowRedDot to return true.
     */
    private long isLastUnReadCount = 0;
    private boolean redPointStatus = false;
    /**
     * Registered for PUSH_BROADCAST in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mPushRecv = new IntentLogReceiver(this);

    /**
     * Currently selected tab button id, replaced on each successful goToPage and saved across
     * recreation.
     */
    private ParcelableTemplate mTab;
    /**
     * True when the previous goToPage showed the live tab; a second live selection in a row then
     * resets the live fragment's nav id.
     */
    private boolean mMainCheckChanged = false;

    /**
     * Room kept for the random jump in onGetRecommendInfos; it survives between callbacks so the
     * next pick can differ from it.
     */
    private ModuleLiveItem mLiverInfo = null;

    private CircleImageView mChannelTabImageBtn;

    private CircleImageView mChannelTabImageMask;

    private View mJustLook;

    private ImageView mMusicGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Albums are loaded only on a fresh start, not when the activity is recreated from saved
        // state.
        if (null == savedInstanceState) {
            CoreManager.getCore(IPhotoCore.class).loadAlbums();
        }
        //--------deeplink
        Uri data = getIntent().getData();
        Logger2.verbose(this, "shobal  gotouri=" + data);
        if (data != null) {
            // An http link carries the route in its action query parameter. A garvato link is
            // itself the route. Other schemes are ignored.
            if(data.toString().startsWith("http")){
                // An http link carries the route in its action query parameter, while a garvato
                // link is passed whole as the route; other schemes are ignored.
                RouteRegistry.getInstance().handleUri(this,data.getQueryParameter("action"),true);
            }else if(data.toString().startsWith("garvato")){
                RouteRegistry.getInstance().handleUri(this,data.toString(),true);
            }
        }
        // The layout is set only after deep-link routing, and must precede initView because every
        // findViewById there depends on it.
        setContentView(R.layout.main_layout);

        initView();

        configureListeners();
        //checkUpdate
        CoreManager.getCore(IUpdateVersionCore.class).setMainClssState(true);
        CoreManager.getCore(IUpdateVersionCore.class).checkRequest();
        checkAutoUpdate();
        NotifyCenter instance = NotifyCenter.getInstance();
        if (null != instance) {
            instance.registerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PUSH_BROADCAST");
        registerReceiver(mPushRecv, intentFilter);
        // On recreation the saved tab is restored; with no saved bundle or no saved tab the live
        // tab is shown.
        if (null != savedInstanceState) {
            mTab = savedInstanceState.getParcelable(MENU_INFO);
            if (null != mTab) {
                Logger2.error(this, "onCreate savedInstanceState mTab:" + mTab.templateId);
                goToPage(mTab.templateId);
            } else {
                goToPage(R.id.main_radio_btn);
            }
        } else {
            goToPage(R.id.main_radio_btn);
        }
        // The app-key receiver is given the highest priority so it is among the first to get the
        // ordered broadcast for that action.
        mYYAppReceiver = new YYAppReceiver();
        IntentFilter newIntentFilter = new IntentFilter();
        newIntentFilter.addAction(CommonHelper.getAppKeyStringByAppID(NotifyCenter.appKey));
        newIntentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mYYAppReceiver, newIntentFilter);

        // The launching intent may carry a push notification; passing true also dispatches
        // onNotify to notify clients.
        notifyIntent(getIntent(), true);
        // Creates the cached profile fragment early so goToPage has an instance ready when no
        // tagged profile fragment exists yet.
        getProfileFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.error(this, "onSaveInstanceState mTab:" + mTab.templateId);
        // Saves the last tab chosen by goToPage so onCreate can reopen it.
        outState.putParcelable(MENU_INFO, mTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs goToPage for the profile tab if it is checked, so the page reflects a login that
        // happened while away.
        goToProfileAfterLogin();
        checkChannelState();
        // The tip-count query only runs when logged in; its answer arrives in
        // onQuestQueryAllMineMessageTipCount, while a logged-out user just has the dot hidden.
        if (isLogined()) {
            CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageTipCount();
            Logger2.debug(this, "zs--- MainActivity onResume requestQueryAllMineMessageTipCount");
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mYYAppReceiver);
        unregisterReceiver(mPushRecv);
        NotifyCenter.getInstance().unregisterReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The music animation is stopped whenever the activity leaves the foreground;
        // checkChannelState restarts it on resume if still in a channel.
        hideMusicGif();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideMusicGif();
    }

    private void showMusicGif() {
        if (mMusicGif != null) {
            mMusicGif.setVisibility(View.VISIBLE);
            if (mMusicGif.getDrawable() instanceof AnimationDrawable) {
                // Passing restart as true rewinds the frame animation to its first frame before
                // start runs it.
                mMusicGif.getDrawable().setVisible(true, true);
                ((AnimationDrawable) mMusicGif.getDrawable()).start();
            }
        }
    }

    private void hideMusicGif() {
        if (mMusicGif != null) {
            mMusicGif.setVisibility(View.GONE);
            if (mMusicGif.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mMusicGif.getDrawable()).stop();
            }
        }
    }

    private void initView() {
        // The side panel and search fragments are created here once, so onKeyDown can later query
        // and close them.
        SubManager.getInstance().creatSubFragment(this);
        SearchFragmentHolder.getInstance().findOrCreateSearchFragment(this);
        homeCore = CoreManager.getCore(ILiveCoreService.class);
        mTabRaidoGroup = (RadioGroup) findViewById(R.id.radio_group_tab);
        // Clears any checked tab so none is selected until goToPage checks one.
        mTabRaidoGroup.clearCheck();
        mMainRadioBtn = (RadioButton) findViewById(R.id.main_radio_btn);
        mShenquRadioBtn = (RadioButton) findViewById(R.id.shenqu_radio_btn);
        mProfileRadioBtn = (RadioButton) findViewById(R.id.profile_radio_btn);
        mSharpTabRadioBtn = (RadioButton) findViewById(R.id.profile_radio_sharptab);
        mChannelTabImageBtn = (CircleImageView) findViewById(R.id.profile_tap_image);
        mChannelTabImageMask = (CircleImageView) findViewById(R.id.profile_tap_image_mask);
        redDot = (ImageView) findViewById(R.id.home_red_dot);
        mJustLook = findViewById(R.id.profile_radio_just_look);
        mMusicGif = (ImageView) findViewById(R.id.profile_tap_gif);
        mMusicGif.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_tab));
        // The music animation starts hidden and is shown only when checkChannelState finds the
        // user in a channel.
        hideMusicGif();
    }

    private void configureListeners() {

        mMainRadioBtn.setOnClickListener(new GoToPageClickListener(this));
        mShenquRadioBtn.setOnClickListener(new GoToPageClickListenerSecond(this));
        mProfileRadioBtn.setOnClickListener(new ProfileTabClickListener(this));
        mSharpTabRadioBtn.setOnClickListener(new PageTabClickListener(this));

        mJustLook.setOnClickListener(new RetryNetClickListener(this));
        mChannelTabImageBtn.setOnClickListener(new LiveChannelClickListener(this));
        // Channel changes reach ChannelClientListener, which refreshes the shortcut through
        // checkChannelState.
        CoreManager2.registerClientInterfaces(new ChannelClientListener());
    }

    /**
     * 驱动首页页面的定位
     *
     * @param index 首页tab对应按钮的id
     */
    public void goToPage(int index) {
        // Looks up every tab fragment by tag, picks or creates the target, hides or removes the
        // others in one transaction, then adds, attaches or shows the target; the live local here
        // is the fragment tagged TAG_LIVING_FRAGMENT.
        Logger2.error(this, "goToPage index:" + index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment preLoginFragment = fragmentManager.findFragmentByTag(TAG_LIVING_FRAGMENT);
        Fragment shenQufragment = fragmentManager.findFragmentByTag(TAG_SHENQU_FRAGMENT);
        Fragment profileFragment = fragmentManager.findFragmentByTag(TAG_PROFILE_FRAGMENT);
        Fragment reloginFragment = fragmentManager.findFragmentByTag(TAG_PRELOGIN_FRAGMENT);
        Fragment sharpTabFragment = fragmentManager.findFragmentByTag(TAG_SHARP_GIRLS_FRAGMENT);
        Fragment sharpTabFirspageFragment = fragmentManager.findFragmentByTag(TAG_FIRST_SHARP_GIRLS_FRAGMENT);

        BannerGallery bannerGallery = (BannerGallery)this.findViewById(R.id.banner_layout);
        Fragment fragment = null;
        String targetTag = null;

        switch (index) {
            // Any id not matched below, including the main button id, opens the live tab and
            // starts the banner; the other tabs stop it.
            default:
                if (null == preLoginFragment) {
                    fragment = LivingFragment.newInstance();
                } else {
                    fragment = preLoginFragment;
                }
                targetTag = MainActivity.TAG_LIVING_FRAGMENT;
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabLive");
                if (null != bannerGallery) {
                    bannerGallery.start();
                }
                break;

            case R.id.profile_radio_btn:
                Logger2.debug(this, "zs----Main --tag " + targetTag);
                // This local shadows the field; when no fragment has the profile tag, the cached
                // instance from getProfileFragment is used and later added under that tag.
                if (null == profileFragment) {
                    fragment = getProfileFragment();
                } else {
                    fragment = profileFragment;
                }
                targetTag = MainActivity.TAG_PROFILE_FRAGMENT;
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabUser");
                if (null != bannerGallery) {
                    bannerGallery.stop();
                }
                break;
            case R.id.shenqu_radio_btn:
                if (null == shenQufragment) {
                    fragment = ShenquFragment.newInstance();
                } else {
                    fragment = shenQufragment;
                }
                targetTag = MainActivity.TAG_SHENQU_FRAGMENT;
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabShenQu");
                if (null != bannerGallery) {
                    bannerGallery.stop();
                }
                break;
            case R.id.profile_radio_sharptab:
                // If the first navigation entry has spec tabs, the first-page fragment is built
                // from the first spec tab's url and name; otherwise the plain tab fragment is
                // used, for example after clearFirstPage empties the list.
                List<TabInfo> specTabs = null;
                if (mInfos != null && mInfos.size() > 0) {
                    specTabs = mInfos.get(0).specTabs;
                }
                if (specTabs != null && specTabs.size() > 0) {
                    CoreManager.getCore(IPhotoCore.class).loadAlbums();
                    Bundle bundle = new Bundle();
                    bundle.putString("first_url", specTabs.get(0).actionUrl);
                    bundle.putString("first_name", specTabs.get(0).tabName);
                    if (null == sharpTabFirspageFragment) {
                        fragment = SharpGirlsFirstFragment.newInstance(bundle);
                    } else {
                        fragment = sharpTabFirspageFragment;
                    }
                    targetTag = MainActivity.TAG_FIRST_SHARP_GIRLS_FRAGMENT;
                } else {
                    if (null == sharpTabFragment) {
                        fragment = SharpTabFragment.newInstance();
                    } else {
                        fragment = sharpTabFragment;
                    }
                    targetTag = MainActivity.TAG_SHARP_GIRLS_FRAGMENT;
                }
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "Tab1931");
                if (null != bannerGallery) {
                    bannerGallery.stop();
                }
                break;
        }
        Logger2.error(this, "xuwakao, tag = " + targetTag + ", toShow = " + fragment);
        // Each switch branch assigns fragment, so this guard mainly covers a factory returning
        // null.
        if (null != fragment) {
            // The checked button and mTab are updated before the transaction so saved state and
            // tab bar agree with the page being shown.
            mTabRaidoGroup.check(index);
            mTab = new ParcelableTemplate();
            mTab.templateId = index;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            if ((fragment != preLoginFragment) && (null != preLoginFragment)) {
                fragmentTransaction.hide(preLoginFragment);
            }
            if ((fragment != shenQufragment) && (null != shenQufragment)) {
                fragmentTransaction.hide(shenQufragment);
            }
            if ((fragment != profileFragment) && (null != profileFragment)) {
                fragmentTransaction.hide(profileFragment);
            }
            if ((fragment != sharpTabFragment) && (null != sharpTabFragment)) {
                fragmentTransaction.hide(sharpTabFragment);
            }
            // The first-page fragment is only hidden while spec tabs still exist; once they are
            // empty it is removed, so a later visit builds the plain tab fragment instead of
            // reusing it.
            if ((fragment != sharpTabFirspageFragment) && (null != sharpTabFirspageFragment)) {
                List<TabInfo> specTabs = null;
                if (mInfos != null && mInfos.size() > 0) {
                    specTabs = mInfos.get(0).specTabs;
                }
                if (specTabs != null && specTabs.size() > 0) {
                    fragmentTransaction.hide(sharpTabFirspageFragment);
                } else {
                    fragmentTransaction.remove(sharpTabFirspageFragment);
                }
            }
            // This fragment is never kept: any instance is removed whenever another tab is shown.
            if ((fragment != reloginFragment) && (null != reloginFragment)) {
                fragmentTransaction.remove(reloginFragment);
            }

            // A detached fragment is reattached, a new one is added under its tag so later lookups
            // find it, and a hidden one is shown; an already visible one needs nothing.
            if (fragment.isDetached()) {
                fragmentTransaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment_content, fragment, targetTag);
            } else if (fragment.isHidden()) {
                fragmentTransaction.show(fragment);
            }
            // With no back-stack entry requested the returned id is negative, so pending
            // transactions run at once and the live fragment calls below act on an added fragment.
            if (fragmentTransaction.commitAllowingStateLoss() < 0) {
                getSupportFragmentManager().executePendingTransactions();
            }
            // targetTag is assigned the constant itself, so the identity test holds for the live
            // tab. Example: first live selection leaves the nav id and sets the flag; tapping live
            // again calls setNavId(-1); choosing profile clears the flag.
            if (targetTag == TAG_LIVING_FRAGMENT && fragment != null) {
                if (mMainCheckChanged){
                    ((LivingFragment) fragment).setNavId(-1);
                }
                mMainCheckChanged = true;
                ((LivingFragment) fragment).requestMenuInfos();
            }else{
                mMainCheckChanged = false;
            }
        }
    }

    /**
     * Shuffles in place by swapping each index i with a random index over the whole list and
     * returns the same list; an empty list is left as is. Example with size 3: i=0 may swap with
     * 2, then i=1 with 0, then i=2 with 1.
     */
    public static List<ModuleLiveItem> randomList(List<ModuleLiveItem> list) {
        Random random = new Random();

        for (int i = 0; i < list.size(); i++) {
            int num = random.nextInt(list.size());
            ModuleLiveItem tmp = list.get(i);
            list.set(i, list.get(num));
            list.set(num, tmp);
        }
        return list;
    }

    @Override
    public void onGetRecommendInfos(List<ModuleLiveItem> recommendList, Boolean goin) {
        Logger2.error("WSHAO", "recommendLiving:" + recommendList + " goin:" + goin);

        if (recommendList != null) {
            List<ModuleLiveItem> listInfos = randomList(recommendList);
            // With a previous pick, the first shuffled room whose sid differs is taken; if every
            // room has the same sid the old pick stays.
            if (mLiverInfo != null) {
                for (int i = 0; i < listInfos.size(); i++) {
                    if (mLiverInfo.sid != listInfos.get(i).sid) {
                        mLiverInfo = listInfos.get(i);
                        break;
                    }
                }
            } else if (!listInfos.isEmpty()) {
                // An empty list leaves mLiverInfo unset.
                mLiverInfo = listInfos.get(0);
            }

            // No channel is taken as topSid 0 or the No_Channel state; then the shortcut switches
            // to the just-look view.
            int topSid = (int) CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
            if (0 == topSid || CoreManager2.getChannelCore().getChannelState() == ChannelState.No_Channel) {
                hideMusicGif();
                mJustLook.setVisibility(View.VISIBLE);
                mChannelTabImageBtn.setVisibility(View.GONE);
                mChannelTabImageMask.setVisibility(View.GONE);
                // The jump happens only on request and when a room was picked; it returns early so
                // menu infos are not requested.
                if (goin && mLiverInfo != null) {
                    Navigator.toChannel(this, mLiverInfo.sid, mLiverInfo.ssid, "90000");
                    CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "Live", "LiveRandom");
                    return;
                }
            }
            requestMenuInfos();
        }

    }

    /**
     * Forwards the menu request to the live fragment when it exists; nothing happens before that
     * tab has been added.
     */
    public void requestMenuInfos() {
        LivingFragment fragment = (LivingFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIVING_FRAGMENT);
        if (fragment != null) {
            fragment.requestMenuInfos();
        }
    }

    /**
     * Empties the first navigation entry's spec tabs in place, which steers the next photo-tab
     * visit in goToPage to the plain tab fragment.
     */
    public void clearFirstPage() {
        if (mInfos != null && mInfos.size() > 0) {
            List<TabInfo> specTabs = mInfos.get(0).specTabs;
            if (specTabs != null) {
                specTabs.clear();
            }
        }
    }

    @Override
    public void onSharpTabs(int channelId, List<TabNavigation> infos) {
        // Only the first non-empty list is kept; later calls are ignored while mInfos is set, and
        // the entries are copied into a new list.
        if (infos != null && infos.size() > 0 && mInfos == null) {
            mInfos = new ArrayList<>();
            mInfos.clear();
            mInfos.addAll(infos);
        }
    }

    @Override
    public void onSharpInfos(Object holder) {

    }

    @Override
    public void onQueryAllMineMessageList(int reqType, List<MineMessageInfo> messageInfos) {
    }

    @Override
    public void onQuerySysMessageList(int reqType, List<SysMessageInfo> messageInfos) {
    }

    @Override
    public void onRequestDetailUserInfo(List result, CoreError error) {
    }

    @Override
    public void onDeleteMineMessage(int refId, long tId) {
    }

    @Override
    public void onDeleteSysMessage(int nType, long msgId) {
    }

    @Override
    public void onOueryAllMineMessageUnReadCount(int reqType, long count) {

    }

    @Override
    public void onQuestQueryAllMineMessageTipCount(long count, int errorCode) {
        // A non-zero error code leaves the red dot in its current state.
        if (errorCode == 0) {
            Logger2.debug(this, "zs-----MainActivity---onQuestQueryAllMineMessageTipCount-- cout " + count + " isLastUnReadCount-- " + isLastUnReadCount);
            if (ShouldShowRedDot(count)) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            Logger2.debug(this, "zs-----MainActivity---onQuestQueryAllMineMessageTipCount-- cout " + count + " isLastUnReadCount-- " + isLastUnReadCount);
        }
    }

    @Override
    public void onUpdateSysMessageStatus(int uid, long msgId, SysMessageInfo.SysMsgStatus status) {
    }

    boolean isshowreddot = false;

    /**
     * Returns false when logged out or for a count of zero or less. Example: with isshowreddot
     * false, a count of 5 records 5 and returns true; with isshowreddot true, only a count
     * different from the recorded one shows the dot.
     */
    public boolean ShouldShowRedDot(long curCount) {
        if (!isLogined()) { // 登陆时才判断消息提醒
            return false;
        }
        if (curCount <= 0) {
            return false;
        }
        if (isshowreddot) {
            if (curCount != isLastUnReadCount) {
                if (curCount > 0) {
                    isLastUnReadCount = curCount;
                    isshowreddot = false;
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (curCount > 0) {
                isLastUnReadCount = curCount;
                isshowreddot = false;
                return true;
            } else {
                return false;
            }
        }
    }


    final void checkChannelState() {
        Logger2.error("WSHAO", "getChannelState():" + CoreManager2.getChannelCore().getChannelState());
        // Only these two states change the views; any other state leaves the shortcut as it was.
        switch (CoreManager2.getChannelCore().getChannelState()) {
            case No_Channel:
                hideMusicGif();
                mJustLook.setVisibility(View.VISIBLE);
                mChannelTabImageBtn.setVisibility(View.GONE);
                mChannelTabImageMask.setVisibility(View.GONE);
                break;
            case In_Channel:
                mJustLook.setVisibility(View.GONE);
                mChannelTabImageBtn.setVisibility(View.VISIBLE);
                mChannelTabImageMask.setVisibility(View.VISIBLE);
                showMusicGif();
                ChannelInfo channelinfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
                // The area image is a placeholder until onGetAnchorInfo loads the anchor snapshot
                // into the same view.
                mChannelTabImageBtn.setImageResource(R.drawable.drawable_area);
                Logger2.error("WSHAO", "channelinfo.topSid:" + channelinfo.topSid + "   channelinfo.subSid:" + channelinfo.subSid);
                // Tells the live core which channel, by top and sub sid, is the current live room.
                homeCore.switchLive(channelinfo.topSid, channelinfo.subSid, 1);
                break;
        }
    }

    public void recommendLiving(ModuleLiveItem item) {

    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back is handled in order: close the side panel, toggle the live fragment while the
        // toucher view is visible, close search, then require a second press to exit.
        View titlebar = findViewById(R.id.toucher_bg);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (SubManager.getInstance().getSubFragment(this).subsIsOpen) {
                SubManager.getInstance().getSubFragment(this).hideView();
                return false;
            }
            if (titlebar.getVisibility() == View.VISIBLE) {
                LivingFragment f = (LivingFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIVING_FRAGMENT);
                if (f != null) {
                    f.toggerStatus();
                    return false;
                }
            }
            SearchFragment fragment = SearchFragmentHolder.getInstance().getSearchFragment(this);
            if (null != fragment && fragment.isSearchIsOpen()) {
                fragment.hideView();
                return false;
            }
            // Example: a press at 10000 ms shows the toast and stores 10000; another at 11500 is
            // within 2000 ms, so the core is destroyed and the process exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_main_back), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Logger2.debug(this, "onKeyDown--onTerminate()--");
                CoreManager2.destroy();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // Refreshes the profile tab after login, but only when it is the checked tab.
        goToProfileAfterLogin();
    }

    private void goToProfileAfterLogin() {
        if (mTabRaidoGroup.getCheckedRadioButtonId() == R.id.profile_radio_btn) {
            goToPage(R.id.profile_radio_btn);
        }
    }

    public ArrayList<LiveTabInfo> getMenuTabs() {
        return mMenuTabs;
    }

    private ArrayList<LiveTabInfo> mMenuTabs;
    private YYAppReceiver mYYAppReceiver;
    private long exitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the profile fragment found by tag, if one has been added.
        ProfileFragment f = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(TAG_PROFILE_FRAGMENT);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads a NotifyInfo from the info extra and opens its skiplink; an intent without extras or
     * without that entry does nothing.
     */
    private void notifyIntent(Intent intent, boolean sendNotify) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        NotifyInfo notifyInfo = (NotifyInfo) bundle.get("info");
        Logger2.error("YYPushTest", "info:" + notifyInfo);
        if (null != notifyInfo) {
            Navigator.openSchemeWithData(this, notifyInfo.skiplink, true);
            // Only the launch path dispatches onNotify; onNewIntent passes false.
            if (sendNotify){
                CoreManager2.invokeClient(INotifyClient.class, "onNotify",notifyInfo);
            }
            // A notification leading to the channel route records the push join source before the
            // open event is reported.
            if (notifyInfo.skiplink.equals("garvato://Channel/")) {
                CoreManager.getCore(HiidoStatisticApi.class).setJoinSource("12009");
            }
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "PushOpenSucceed");
            // Without an IM type the notify center count is reverted; otherwise an ordered
            // broadcast limited to this package asks the receiver of that action to revert the IM
            // count.
            if (ListUtils.isEmpty(notifyInfo.imtype)){
                NotifyCenter.getInstance().revertCount();
            }else{
                String changemesg = CommonHelper.getAppKeyStringByAppID(1);
                Intent recoverIntent = new Intent(changemesg);
                recoverIntent.setPackage(getPackageName());
                recoverIntent.putExtra("RevertImCount", true);
                sendOrderedBroadcast(recoverIntent, null);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("zs", "zs---IProtoMgr.instance().deInit()--onNewIntent");
        boolean isExit = intent.getBooleanExtra(MENU_EXIT, false);
        Logger2.verbose(this, "shobal exit=" + isExit);
        // An exit request ends the process right away and skips all other extras.
        if (isExit) {
            System.exit(0);
            finish();
        } else {
            // Integer.MIN_VALUE marks the menu extra as absent; the menu is shown only if the live
            // fragment exists.
            int menuId = intent.getIntExtra(MAIN_MENU_ID, Integer.MIN_VALUE);
            Logger2.info(this, "xuwakao, menuId = " + menuId + ", intent = " + intent);
            if (menuId != Integer.MIN_VALUE) {
                LivingFragment f = (LivingFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIVING_FRAGMENT);
                if (f != null) {
                    f.showTab(menuId);
                }
            }
            //--------deeplink
            Uri data = intent.getData();
            Logger2.verbose(this, "shobal  gotouri=" + data);
            if (data != null) {
                if(data.toString().startsWith("http")){
                    RouteRegistry.getInstance().handleUri(this,data.getQueryParameter("action"),true);
                }else if(data.toString().startsWith("garvato")){
                    RouteRegistry.getInstance().handleUri(this,data.toString(),true);
                }
            }
            boolean isUpdate = intent.getBooleanExtra(MAIN_UPDATE_ID, false);
            // In the update path the core is torn down, with any exception only logged, and tab,
            // video, chat and notification extras are all ignored.
            if (isUpdate) {
                try {
                    CoreManager2.destroy();
                } catch (Exception e) {
                    Logger2.info(this, "IProtoMgr.instance().deInit()--- NullPointerException");
                }
                Logger2.debug("zs", "zs---MainActivity() --onNewIntent-update");
                checkForceUpdate();
            } else {
                int tabId = intent.getIntExtra(MAIN_TAB_ID, Integer.MIN_VALUE);
                Logger2.verbose(this, "shobal tabId=" + tabId + " shengquId=" + R.id.shenqu_radio_btn);
                // The tab id goes straight to goToPage, so an unknown id lands on the live tab.
                if (tabId != Integer.MIN_VALUE) {
                    goToPage(tabId);
                }
                long shenquId = intent.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", Long.MIN_VALUE);
                String videourl = intent.getStringExtra("param_video_url");
                // Playback needs both a video id and a non-empty url; failing that a chat tab id
                // is tried, and only then the push notification, without dispatching onNotify.
                if (shenquId != Long.MIN_VALUE && !CollectionUtils.isEmpty(videourl)) {
                    Navigator.toShenquDisplay(this, shenquId, videourl, "12010");
                } else {
                    Logger2.warn(this, "xuwakao, shenqu id = " + shenquId + ", videourl = " + videourl);
                    String myChatId = intent.getStringExtra("MY_CHAT_TAB_ID");
                    if (!CollectionUtils.isEmpty(myChatId)) {
                        Navigator.toMyChat(this, myChatId);
                    } else {
                        notifyIntent(intent, false);
                    }
                }
            }
        }
    }


    @Override
    public void onGetAnchorInfo(AnchorLiveInfo anchorinfo, int requestSerivceId) {

        Logger2.error("WSHAO", "onGetAnchorInfo info.validate():" + anchorinfo.validate());
        // The snapshot replaces the placeholder only when the anchor info validates; otherwise the
        // view keeps its current image.
        if (anchorinfo.validate()) {
            Logger2.error("WSHAO", "onGetAnchorInfo info.snapshot:" + anchorinfo.validate());
            ImageLoader.getInstance().displayImage(anchorinfo.snapshot, mChannelTabImageBtn, ImageConfig.getDefault(), R.drawable.drawable_area);
        }
    }

    /**
     * Channel client registered in configureListeners; each channel change is logged and the
     * shortcut is refreshed through checkChannelState.
     */
    class ChannelClientListener extends AbstractChannelClient {

        @Override
        public void onChannelChanged(ChannelInfo channelInfo) {
            super.onChannelChanged(channelInfo);

            Logger2.error("onChannelChanged", "onChannelChanged:" + CoreManager2.getChannelCore().getChannelState());
            int topSid = (int) CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
            LivingFragment f = (LivingFragment) getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_LIVING_FRAGMENT);
            Logger2.error("onChannelChanged", "onChannelChanged main:" + f);

            // The thumb lookup is skipped, logging an empty string, when the live fragment is
            // missing, topSid is 0 or no singer info exists for that sid.
            Logger2.error("onChannelChanged", "onChannelChanged thumb:" + (f == null || f.getSingerinfo(topSid) == null || topSid == 0 ? "" : f.getSingerinfo(topSid).thumb));
            checkChannelState();
        }
    }

    /**
     * Creates the profile fragment lazily and keeps it in the field, so repeated calls return the
     * same instance.
     */
    private ProfileFragment getProfileFragment() {
        if (null == profileFragment) {
            profileFragment = ProfileFragment.newInstance();
        }
        return profileFragment;
    }
}
