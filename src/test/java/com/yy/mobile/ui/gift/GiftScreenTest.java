package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftPaidPropsItem;
import com.yy.mobile.ui.gift.widget.GiftEffectCallback;
import com.yy.mobile.ui.gift.widget.GiftEffectPlayView;
import com.garvato.standin.http.WebServer;
import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.mobile.ui.pay.YYPayStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The gift panel of an entertainment channel's screen, against the protocol SDK's stand-in: at the
 * first join the gift service names the channel's gift config, which the app downloads. An unpaid gift
 * asks for a recharge, whose 去充值 button opens the pay store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelScreenTest.App.class)
public class GiftScreenTest {

    /** Whether a TextView under the view shows this text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aGiftGoesToTheTopMicAndTheServerAsksForARecharge() throws Exception {
        ChannelScreenTest.signIn();
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.enter(1002, 100, 101);
        // An entertainment channel (template 16777217) with a mic queue (mode 2).
        SdkServer.describeChannel(100, "娱乐", 16777217, 2);
        SdkServer.giftConfig("http://gift.example/config/gift_config.xml");
        // The config file the URL names, on the web stand-in (longer than 1000 bytes, or the app
        // takes it for a broken download).
        StringBuilder xml = new StringBuilder("<config><paid>"
                + "<item PAID_PROPS_TYPE=\"1\" PAID_PROPS_NAME=\"玫瑰\" DWB_PROPS_PRICE=\"100\" PAID_PROPS_GRADE=\"1\"/>"
                + "</paid></config><!--");
        while (xml.length() < 1100) {
            xml.append(' ');
        }
        WebServer.get().pointApp();
        WebServer.get().putFile("gift.example", "/config/gift_config.xml", xml.append("-->").toString());
        ChannelActivity activity = ChannelScreenTest.open(100, 101);

        // The gift button opens the panel, filled from the config the gift core asked for at the join.
        activity.findViewById(R.id.rl_gift).performClick();
        GiftListFragment panel = (GiftListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ChannelScreenTest.until(() -> shows(panel.getView(), "玫瑰"));
        View send = panel.getView().findViewById(R.id.fl_send_gift);

        send.performClick();
        assertEquals(activity.getString(R.string.gift_no_top_mic), ShadowToast.getTextOfLatestToast());
        SdkServer.takeMic(1002);
        ChannelScreenTest.idle();
        send.performClick();
        assertEquals(activity.getString(R.string.gift_not_selected), ShadowToast.getTextOfLatestToast());

        ViewPager pages = (ViewPager) panel.getView().findViewById(R.id.vp_gift_views);
        ViewGroup gifts = (ViewGroup) pages.getChildAt(0).findViewById(R.id.ll_left_gift_item);
        assertTrue(shows(gifts.getChildAt(0), "玫瑰"));
        gifts.getChildAt(0).performClick();
        send.performClick();
        ChannelScreenTest.idle();
        // The panel closes; no one has paid, so the server's answer asks for a recharge.
        assertTrue(panel.isHidden());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.gift_need_recharge)));
        // Its 去充值 button opens the pay store.
        TextView recharge = (TextView) dialog.getWindow().findViewById(R.id.btn_cancel);
        assertEquals(activity.getString(R.string.gift_go_recharge), recharge.getText().toString());
        recharge.performClick();
        assertEquals(YYPayStoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOverlongAmountIsRefusedWithATip() {
        // A channel an earlier case left open would be joined again at the sign-in.
        CoreManager2.getChannelCore().leaveChannel();
        ChannelScreenTest.signIn();
        SdkServer.describeChannel(100, "娱乐", 16777217, 2);
        ChannelActivity activity = ChannelScreenTest.open(100, 101);
        activity.findViewById(R.id.rl_gift).performClick();
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();

        // The amount button's list starts with the entry for typing an amount of one's own.
        panel.findViewById(R.id.fl_amount).performClick();
        ListView amounts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        amounts.performItemClick(null, 0, 0);
        ((EditText) panel.findViewById(R.id.et_gift_amount_edit)).setText("12345678901234567890");
        panel.findViewById(R.id.btn_ensure_amount).performClick();
        assertEquals(activity.getString(R.string.numberMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastSentGiftsPageCountsTheComboGiftsAhead() {
        // As the panel fills it: the last sent type, the paid gifts, then the combo gifts held.
        GiftPagerAdapter adapter = new GiftPagerAdapter(RuntimeEnvironment.getApplication());
        adapter.setSelectedPosition(5);
        List<GiftPaidPropsItem> paid = new ArrayList<>();
        for (int type = 1; type <= 5; type++) {
            GiftPaidPropsItem gift = new GiftPaidPropsItem();
            gift.type = type;
            paid.add(gift);
        }
        adapter.setGifts(paid);
        List<GiftFreePropsItem> combo = new ArrayList<>();
        for (int type = 101; type <= 108; type++) {
            GiftFreePropsItem gift = new GiftFreePropsItem();
            gift.type = type;
            combo.add(gift);
        }
        adapter.setComboGifts(combo);
        // Eight combo gifts come first, so the fifth paid gift is the 13th item: on the second page.
        assertEquals(Integer.valueOf(1), adapter.findLastSentPage());
    }

    @Test
    public void aSecondEffectPlaysItsWholeTimeAndEndsOnce() throws Exception {
        // A 1x1 GIF of one frame shown for 500 ms.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
                0x21, (byte) 0xf9, 4, 0, 50, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
        File file = File.createTempFile("effect", ".gif");
        Files.write(file.toPath(), gif);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftEffectPlayView view = new GiftEffectPlayView(activity, null);
        activity.setContentView(view);
        int[] ended = {0};
        view.setCallback(new GiftEffectCallback() {
            @Override
            public void onDisplayComplete() {
                ended[0]++;
            }
        });

        view.playGif(file.getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.playGif(file.getPath());
        GifDrawable second = (GifDrawable) view.getDrawable();
        // The first effect's time is up, but the second has played only 300 of its 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(second.isRunning());
        assertEquals(0, ended[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(second.isRunning());
        assertEquals(1, ended[0]);
    }
}
