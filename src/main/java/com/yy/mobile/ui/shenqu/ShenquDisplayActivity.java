/*
 * Plays one song's video in a player fragment kept under a fixed tag, with three info tabs beneath
 * it. Song state comes from the saved bundle or else the launching intent. A new song arrives
 * through a fresh intent, a song-change callback or autoPlayNext. The first two update the id and
 * url, tell the player to change song, then reLoad asks the shenqu core for details. The reply in
 * onQueryShenquInfo stores them and fills in a missing url. Each player call looks the fragment up
 * by tag and is skipped when none is found.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.R;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.IHiidoStatistics;

import java.io.Serializable;
import java.util.ArrayList;

public class ShenquDisplayActivity extends ShenquBaseActivity {

    public static final String EXTRA_SONG_NAME = "com.yy.mobile.ui.shenqu.song_name";

    /**
     * The id keys name both intent extras and saved-state entries; the video url and path use
     * literal keys in both places.
     */
    public static final String EXTRA_SHENQU_ID = "com.yy.mobile.ui.shenqu.shenqu_id";
    public static final String EXTRA_ANTHOR_ID = "com.yy.mobile.ui.shenqu.anthor_id";
    public static final String EXTRA_SONG_LIST = "com.yy.mobile.ui.shenqu.list";
    public static final String EXTRA_SONG_POSITION = "com.yy.mobile.ui.shenqu.position";
    public static final String EXTRA_COME_FROM_ID = "com.yy.mobile.ui.shenqu.come_from_id";

    /**
     * Set only from the intent's list extra; while null, autoPlayNext returns false.
     */
    private ArrayList<ShenquDetailMarshall> playLists;
    /**
     * With three tabs, two off-screen pages keep every tab's fragment alive from any position, so
     * the callback fields keep pointing at live pages.
     */
    private static final int OFFSCREEN_LIMIT = 2;
    private ShenquDisplayActivity$ShenquDisplayTabPagerAdapter mAdapter;
    private PagerSlidingTabStrip mPagerSliding;
    ViewPager mPager;
    View mDismiss;
    View mInput;
    /**
     * Only onCreate uses this field; the other methods look the player up by tag, so they act on
     * whatever instance the FragmentManager holds.
     */
    VLCVideoFragment mVideoFragment;

    long mShenquId = 0;
    long mAnthorId = 0;
    ShenquDetailMarshall curShenquInfo;
    private String mVideoPath;
    private String mVideoUrl;
    private String mComeFroID;
    private int mCurPlayPos = 0;
    String mSongName = "";
    private int mNavId = 0;
    private ArrayList<LiveTabInfo> mMenuInfos = new ArrayList<>();
    /**
     * Written by the pager adapter as pages are built or restored; reLoad pushes details to
     * taWorksChangeCb and skips that while it is null.
     */
    ShenquDetailChangeListener detailChangeCb;
    ShenquDetailChangeListener taWorksChangeCb;
    ShenquDetailChangeListener sameSongChangeCb;
    /**
     * Created in onCreate before initView so the adapter can hand it to the works and same-song
     * pages.
     */
    ShenquDetailClickListener shenquItemListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenqu_display_layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The restore path reads the ids, url, path and source but not the song name or play list,
        // so after recreation playLists is null and autoPlayNext returns false.
        if (savedInstanceState != null) {
            mShenquId = savedInstanceState.getLong(EXTRA_SHENQU_ID);
            mAnthorId = savedInstanceState.getLong(EXTRA_ANTHOR_ID);
            mVideoPath = savedInstanceState.getString("param_video_path");
            mVideoUrl = savedInstanceState.getString("param_video_url");
            mComeFroID = savedInstanceState.getString(EXTRA_COME_FROM_ID);
        } else if (getIntent() != null) {
            mShenquId = getIntent().getLongExtra(EXTRA_SHENQU_ID, 0);
            mAnthorId = getIntent().getLongExtra(EXTRA_ANTHOR_ID, 0);
            mSongName = getIntent().getStringExtra(EXTRA_SONG_NAME);
            mVideoPath = getIntent().getStringExtra("param_video_path");
            mVideoUrl = getIntent().getStringExtra("param_video_url");
            mComeFroID = getIntent().getStringExtra(EXTRA_COME_FROM_ID);

            Serializable list = getIntent().getSerializableExtra(EXTRA_SONG_LIST);
            if (list != null) {
                playLists = (ArrayList<ShenquDetailMarshall>) list;
                mCurPlayPos = getIntent().getIntExtra(EXTRA_SONG_POSITION, 0);
            }
        }
        // The tag lookup reuses a player fragment the FragmentManager re-created, so a second
        // player is not added; the same tag is what changeSong and the other helpers search for.
        if (mVideoFragment == null) {
            mVideoFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag(
                    "com.yy.yyent.tag.VLCVideoFragment");
            if (mVideoFragment == null) {
                mVideoFragment = VLCVideoFragment.newInstance(mVideoUrl, mVideoPath);
                // commitAllowingStateLoss does not throw if the state has already been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_layout, mVideoFragment,
                                "com.yy.yyent.tag.VLCVideoFragment")
                        .commitAllowingStateLoss();
            }
        }
        shenquItemListener = new ShenquDetailClickListener(this);

        initView();
        CoreManager.getChannelCore().leaveChannel();

        IHiidoStatistics mHiidoStatics = CoreFactory.getCore(IHiidoStatistics.class);
        mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                "ShenQuPlaySource", mComeFroID);
    }

    /**
     * Writes the keys onCreate reads back; song name, play list and position are not kept.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info(this, "onSaveInstanceState mShenquId=%d", mShenquId);
        outState.putLong(EXTRA_SHENQU_ID, mShenquId);
        outState.putLong(EXTRA_ANTHOR_ID, mAnthorId);
        outState.putString("param_video_url", mVideoUrl);
        outState.putString("param_video_path", mVideoPath);
        outState.putString(EXTRA_COME_FROM_ID, mComeFroID);
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreManager.getChannelCore().leaveChannel();
        // Registers the full-screen listener again on each resume; nothing happens when no player
        // is found by tag.
        setFullScreenClickListener(mFullScrennClickListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the restore path, every value is overwritten even when its extra is missing,
        // becoming 0 or null; only the play list and position keep their old values when no list
        // extra is present.
        mShenquId = intent.getLongExtra(EXTRA_SHENQU_ID, 0);
        mAnthorId = intent.getLongExtra(EXTRA_ANTHOR_ID, 0);
        mSongName = intent.getStringExtra(EXTRA_SONG_NAME);
        mVideoPath = intent.getStringExtra("param_video_path");
        mVideoUrl = intent.getStringExtra("param_video_url");
        mComeFroID = intent.getStringExtra(EXTRA_COME_FROM_ID);

        Serializable list = intent.getSerializableExtra(EXTRA_SONG_LIST);
        if (list != null) {
            playLists = (ArrayList<ShenquDetailMarshall>) list;
            mCurPlayPos = intent.getIntExtra(EXTRA_SONG_POSITION, 0);
        }

        // The player switches url without starting playback (false), then reLoad asks the core for
        // the new song's details.
        changeSong(mVideoUrl, false);
        Logger.debug(this, "jsmith, onnewintent url = " + mVideoUrl);
        reLoad();

        IHiidoStatistics mHiidoStatics = CoreFactory.getCore(IHiidoStatistics.class);
        mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                "ShenQuPlaySource", mComeFroID);
    }

    @Override
    public void onChangeSongAndInfo(final long shenquId, final String videoUrl) {

        super.onChangeSongAndInfo(shenquId, videoUrl);

        mShenquId = shenquId;
        mVideoUrl = videoUrl;
        Logger.debug(this, "jsmith, onChangeSongAndInfo url = " + mVideoUrl);
        // Here the new song starts playing at once (true), unlike onNewIntent.
        changeSong(mVideoUrl, true);
        reLoad();
    }

    private void initView() {
        mDismiss = findViewById(R.id.dismiss_layout);
        mDismiss.setOnClickListener(new ShenquPlayClickListener(this));
        initViewPager();
        mInput = findViewById(R.id.btn_pub);
    }

    private boolean isNetAvailable() {
        boolean isYes = isNetworkAvailable();
        if (!isYes)
            ToastUtils.showRes(getContext(), R.string.str_network_not_capable);
        return isYes;
    }

    final void initViewPager() {
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.live_detail_pager_group);
        mPager = (ViewPager) findViewById(R.id.content_pager);
        {
            LiveTabInfo info = new LiveTabInfo();
            info.tabName = "详情";
            final LiveTabInfo info2 = new LiveTabInfo();
            info2.tabName = "TA的作品";
            final LiveTabInfo info3 = new LiveTabInfo();
            info3.tabName = "同曲演绎";

            mMenuInfos.clear();
            mMenuInfos.add(info);
            mMenuInfos.add(info2);
            mMenuInfos.add(info3);

        }

        // The adapter copies the list, so later changes to mMenuInfos do not change the tabs.
        mAdapter = new ShenquDisplayActivity$ShenquDisplayTabPagerAdapter(this, getSupportFragmentManager(),
                mMenuInfos);

        mPager.setAdapter(mAdapter);
        mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        mPager.setCurrentItem(mNavId, false);
        mPagerSliding.setViewPager(mPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so the listener exists when
     * initViewPager registers it.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ShenquDisplayPageListener(this);

    final void changeSong(String videoUrl, boolean isplay) {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager()
                .findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.changeSong(videoUrl, isplay);
        }
    }

    private void displayShare(boolean display) {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager()
                .findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.setShare(display);
        }
    }

    /**
     * shenquInfo is dereferenced for the log before resultCode is checked, so callers must pass a
     * non-null object even on failure; only result 0 updates state.
     */
    @Override
    public void onQueryShenquInfo(long resultCode, ShenquDetailMarshall shenquInfo) {
        Logger.info(this, "onQueryShenquInfo result=%d,shenqu_id=%d,song_name=%s,res_name"
                + "=%s,res_url=%s",
                resultCode, shenquInfo.resId.longValue(), shenquInfo.songname,
                shenquInfo.resname, shenquInfo.resurl);
        if (resultCode == 0) {
            setCurShenquInfo(shenquInfo);
            // Fills in the url only when none was known, for example when opened with an id alone,
            // and then starts playback.
            if (CollectionUtils.isEmpty(mVideoUrl)) {
                mVideoUrl = shenquInfo.resurl;
                changeSong(mVideoUrl, true);
            }
        }
    }

    @Override
    public void onAddshenquWatchRecord(long resultCode) {
        Logger.info(this, "onAddshenquWatchRecord result=%d", resultCode);
    }

    public ShenquDetailMarshall getShenquInfo() {
        return curShenquInfo;
    }

    public long getShenquId() {
        return this.mShenquId;
    }

    public long getAuthorId() {
        return this.mAnthorId;
    }

    /**
     * Without super.onBackPressed the activity does not finish here; the back key is left entirely
     * to the player fragment, and nothing happens if it is absent.
     */
    @Override
    public void onBackPressed() {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager()
                .findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.onBackPressed();
        }
    }

    /**
     * Null is ignored; otherwise the author id, song id and song name from the server result
     * replace the values taken from the intent.
     */
    final void setCurShenquInfo(ShenquDetailMarshall shenquInfo) {
        if (shenquInfo != null) {
            curShenquInfo = shenquInfo;
            mAnthorId = shenquInfo.ownerId.longValue();
            mShenquId = shenquInfo.resId.longValue();
            mSongName = shenquInfo.songname;
        }
    }

    /**
     * The info request is answered later through onQueryShenquInfo, so the works tab is refreshed
     * here with the previous details object, its owner id overwritten in place with mAnthorId.
     * Nothing reaches the works tab until a first result has set curShenquInfo.
     */
    public void reLoad() {
        CoreManager.getCore(IShenquCore.class).reqQueryShenquInfo(mShenquId);
        if (curShenquInfo != null && taWorksChangeCb != null) {
            curShenquInfo.ownerId = Uint32.toUInt(mAnthorId);
            taWorksChangeCb.changeDetail(curShenquInfo);
        }
        Logger.info(this, "reload");
    }

    public ShenquDetailClickListener getShenquItemListener() {
        return shenquItemListener;
    }

    ActionCallback mFullScrennClickListener = new ShenquInputVisibilityListener(this);

    private void setFullScreenClickListener(ActionCallback listener) {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager()
                .findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.setFullScrennClickListener(listener);
        }
    }

    /**
     * Returns false with no play list or when already at the last item, e.g. size 3 and position
     * 2. From position 1 it advances to 2, records a click statistic and navigates to item 2,
     * passing the whole list and the new position.
     */
    public boolean autoPlayNext() {
        if (playLists == null || mCurPlayPos == playLists.size() - 1)
            return false;
        Logger.error(this, "autoPlayNext mCurPlayPos=" + mCurPlayPos + ",list size="
                + playLists.size() + ",mVideoUrl=" + mVideoUrl);
        mCurPlayPos++;
        IHiidoStatistics mHiidoStatics = CoreFactory.getCore(IHiidoStatistics.class);
        mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                "ShenQuZPClick", "Recently");
        Navigator.toShenquDetail(this, playLists.get(mCurPlayPos), mCurPlayPos, playLists,
                mComeFroID);
        return true;
    }

}
