/*
 * Runs a live channel screen. onCreate reads the channel ids and join source from the launching
 * Intent, puts a ChannelFragment in the content frame and sets up the sub fragment. onResume joins
 * the channel with whatever ids the current Intent holds, and onNewIntent and storeChannelInfo
 * rewrite those extras. onPause and onResume pair statistic timers and durations. Back presses are
 * offered to registered ChannelCondition listeners first, and a gift list fragment is shown and
 * hidden over the same frame.
 */
package com.yy.mobile.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.gift.GiftListFragment;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity {

    /**
     * Asked in registration order on each back press; filled by setIKeyEvent and emptied only in
     * onDestroy.
     */
    private List<ChannelCondition> listeners = new ArrayList<>();

    public static final String CHANNEL_SID = "channel_sid";
    public static final String CHANNEL_SSID = "channel_ssid";
    public static final String CHANNEL_FROM = "channel_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.channel_ui);

        Logger2.info("hjinw", "onCreate: " + System.currentTimeMillis());

        long sid;
        long ssid;
        String from;

        if (getIntent() != null) {
            // Missing ids default to -1, and a missing from is passed to setJoinSource as null.
            sid = getIntent().getLongExtra(CHANNEL_SID, -1);
            ssid = getIntent().getLongExtra(CHANNEL_SSID, -1);
            from = getIntent().getStringExtra(CHANNEL_FROM);

            Logger2.info("hjinw", "sid = " + sid + "; ssid = " + ssid);

            ChannelFragment channelFragment =
                    ChannelFragment.newInstance(sid, ssid);

            // replace drops any fragment already in content_frame, including one restored from
            // saved state, so only this new ChannelFragment stays.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, channelFragment)
                    .commit();

            SubManager.getInstance().creatSubFragment(this);

            CoreManager.getCore(HiidoStatisticApi.class).setJoinSource(from);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        CoreManager.getCore(HiidoStatisticApi.class).endEventTimer(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveResidenceTime");

        CoreManager.getCore(HiidoStatisticApi.class).reportDuration(CoreManager.getCore(IAuthCore.class).getUserId(), 1);

        CoreManager.getCore(HiidoStatisticApi.class).startTimerIfEnabled("TotalResidenceTime");

        // Duration 2 is restarted only while the channel core reports In_Channel; onResume reports
        // it.
        if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel)
            CoreManager.getCore(HiidoStatisticApi.class).beginDuration(2);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the current Intent rather than the ids used in onCreate, so ids set by onNewIntent
        // or storeChannelInfo take effect here; the join runs on every resume.
        long sid = getIntent().getLongExtra(CHANNEL_SID, -1);
        long ssid = getIntent().getLongExtra(CHANNEL_SSID, -1);
        CoreManager2.getChannelCore().joinChannel(sid, ssid, "");

        Logger2.info("hjinw", "onResume: " + System.currentTimeMillis());

        // Mirrors onPause: LiveResidenceTime starts here and ends there, while TotalResidenceTime
        // starts there and ends here.
        CoreManager.getCore(HiidoStatisticApi.class).startEventTimerWithFlag(true, "LiveResidenceTime");
        CoreManager.getCore(HiidoStatisticApi.class).beginDuration(0);
        CoreManager.getCore(HiidoStatisticApi.class).beginDuration(1);
        CoreManager.getCore(HiidoStatisticApi.class).endEventTimerWithFlag(CoreManager.getCore(IAuthCore.class).getUserId(), true, "TotalResidenceTime");
        CoreManager.getCore(HiidoStatisticApi.class).reportDuration(CoreManager.getCore(IAuthCore.class).getUserId(), 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger2.info("hjinw", "intent: " + intent.getLongExtra(CHANNEL_SID, -1) + "; " + intent.getLongExtra(CHANNEL_SSID, -1));
        // Needed so the onResume that follows reads the new ids; the existing ChannelFragment is
        // kept, not recreated.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        removeIKeyEvent();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // a listener that consumes the back press stops it here
        for (ChannelCondition liveKeyEvent : listeners) {
            if (liveKeyEvent.check()) {
                return;
            }
        }

        // Reached only when no condition returned true; media is released before the default back
        // handling runs.
        CoreManager2.getMediaCore().release();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the first press, not auto-repeats, is checked; an open sub fragment is hidden and
        // super is skipped, so the default back handling does not start.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //判断自己的Fragment是否处于弹开状态
            if (SubManager.getInstance().getSubFragment(this).subsIsOpen) {
                SubManager.getInstance().getSubFragment(this).hideView();
                return false;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Only updates the Intent; nothing is joined until the next onResume reads these values.
     */
    public void storeChannelInfo(long sid, long ssid) {
        getIntent().putExtra(CHANNEL_SID, sid);
        getIntent().putExtra(CHANNEL_SSID, ssid);
    }




    public void setIKeyEvent(ChannelCondition keyEvent) {
        listeners.add(keyEvent);
    }

    private void removeIKeyEvent() {
        listeners.clear();
    }

    /**
     * Created on the first showGiftList call and reused afterwards.
     */
    private GiftListFragment mGiftListFragment;


    public GiftListFragment showGiftList() {
        if (null ==  mGiftListFragment) {
            mGiftListFragment = new GiftListFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // isAdded chooses show or add so the fragment is never added twice;
        // commitAllowingStateLoss lets this run after state is saved.
        if (mGiftListFragment.isAdded()) {
            ft.show(mGiftListFragment).commitAllowingStateLoss();
        } else {
            ft.add(R.id.content_frame, mGiftListFragment).commitAllowingStateLoss();
        }
        // Runs the commit at once, so the returned fragment is already attached.
        getSupportFragmentManager().executePendingTransactions();
        return mGiftListFragment;
    }

    public void hideGiftList() {
        // Does nothing if the list was never shown or is already hidden.
        if (null != mGiftListFragment && !mGiftListFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mGiftListFragment).commitAllowingStateLoss();
        }
    }


}
