/*
 * Robolectric tests of the status fragments a screen shows when loading fails. Each fragment is
 * added to a bare FragmentActivity with a shared listener that counts retries, and the
 * connectivity shadow is switched between a connected Wi-Fi network and no network before each
 * tap. The last case is different: it opens the photo screen against the test WebServer, waits for
 * the picture to load, and checks the toast and the file its save button produces.
 */
package com.yy.mobile.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.standin.http.WebServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.image.RecyclingBitmapDrawable;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The status views the base screens show (BaseActivity / BaseFragment.showReload and the like):
 * a tap retries through the screen's listener only with a network, else it says so. And the photo
 * screen's save button.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusRetryTest {

    /**
     * Built fresh in setUp, so each test starts with an empty fragment manager.
     */
    private FragmentActivity activity;
    /**
     * JUnit 4 makes a new instance for each test method, so this starts at 0 in every test; only
     * the retry listener increments it.
     */
    private int retries;
    /**
     * Every shown fragment gets this listener, so a change in retries tells whether a tap was
     * forwarded.
     */
    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retries++;
        }
    };

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, so fragment transactions can commit and run at
        // once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * With true, the shadow ConnectivityManager reports a connected Wi-Fi NetworkInfo as active;
     * with false it reports no active network at all (null).
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The listener is set before the add, and executePendingTransactions runs the commit
     * synchronously, so getView is non-null when the child is read.
     */
    private View show(AbsStatusFragment fragment) {
        fragment.setClickListener(retry);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The support library wraps the fragment's own view.
        return ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    @Test
    public void reloadRetriesOnlyOnlineAndNotOnceRemoved() {
        ReloadFragment fragment = ReloadFragment.newInstance(0, 0);
        View view = show(fragment);
        // A resource id of 0 takes the default tip.
        assertEquals(activity.getString(R.string.str_reload_data),
                ((TextView) view.findViewById(R.id.reload_tip)).getText().toString());

        // Offline, the tap must not reach the listener, and the network error toast is shown
        // instead.
        setOnline(false);
        view.performClick();
        assertEquals(0, retries);
        assertEquals(activity.getString(R.string.str_network_NG), ShadowToast.getTextOfLatestToast());

        // Back online, the same tap is forwarded once, so retries goes from 0 to 1.
        setOnline(true);
        view.performClick();
        assertEquals(1, retries);

        // A tap that lands after the screen dropped the reload view does nothing.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Toasts are cleared first so that the null check below shows the late tap raised no
        // network toast either.
        ShadowToast.reset();
        view.performClick();
        assertEquals(1, retries);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void networkErrorAndNoDataRetryOnlyOnline() {
        // Both fragments go into the same container but keep their own views, so each can be
        // tapped on its own.
        View error = show(NetworkErrorFragment.newInstance());
        // Here the second argument is a real string id, so it replaces the default text, as the
        // assertion on no_data_retry checks.
        View noData = show(NoDataFragment.newInstance(0, R.string.str_loading_data));
        assertEquals(activity.getString(R.string.str_loading_data),
                ((TextView) noData.findViewById(R.id.no_data_retry)).getText().toString());

        setOnline(false);
        error.performClick();
        noData.performClick();
        assertEquals(0, retries);

        setOnline(true);
        error.performClick();
        noData.performClick();
        // Online, each of the two views forwards one tap to the shared listener: 0 + 1 + 1 = 2.
        assertEquals(2, retries);
    }

    @Test
    @Config(application = GarvaToApp.class)
    public void aPhotoLoadedFromTheWebIsSaved() throws Exception {
        // A 40x30 ARGB image is encoded as PNG in memory to serve as the photo's bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // As on a device, a file that is not there decodes to nothing: the photo is not cached.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The reset drops files served by earlier tests; putFile then serves the PNG at the host
        // and path the URL below names.
        WebServer.get().reset();
        WebServer.get().pointApp();
        WebServer.get().putFile("img.example", "/photo.png", png.toByteArray());
        // Navigator only records a start intent on the bare activity, so the photo screen is built
        // from that recorded intent.
        Navigator.toPhotoDisplay(activity, "http://img.example/photo.png");
        PhotoDisplayActivity photo = Robolectric.buildActivity(PhotoDisplayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // A RecyclingBitmapDrawable in mPhoto shows that the download and decode have finished,
        // which the save needs.
        ChannelScreenTest.until(() -> photo.mPhoto.getDrawable() instanceof RecyclingBitmapDrawable);

        ((SimpleTitleBar) photo.findViewById(R.id.photo_title_bar)).getCenterView().performClick();
        // The save completes asynchronously, and its toast is the signal that it is done.
        ChannelScreenTest.until(() -> ShadowToast.getLatestToast() != null);
        File saved = new File(AppContext.getInstance().getPhotoDir(), "saved");
        // The toast must name the "saved" folder under the app's photo dir, and that folder must
        // then hold exactly one file.
        assertEquals("图片保存至" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.list().length);
    }
}
