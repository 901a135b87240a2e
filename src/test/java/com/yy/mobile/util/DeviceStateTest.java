/*
 * Checks the network, carrier, SIM and device id helpers against values set through Robolectric
 * shadows of ConnectivityManager, TelephonyManager and Settings.Secure. The network type code
 * follows the active network: 1 for wifi, 2 for mobile EDGE, 3 for mobile LTE, and 0 when the
 * network is disconnected or missing. NetworkUtils and NetworkUtils2 give the same answers here.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    private static NetworkInfo network(int type, int subtype, NetworkInfo.State state) {
        // Only the last argument differs between calls, and the detailed state is always
        // CONNECTED, so the DISCONNECTED case below shows that the answers follow the coarse
        // state.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, state);
    }

    @Test
    public void networkAnswersFollowTheActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkUtils2.getNetworkType(app));
        assertTrue(NetworkUtils2.isNetworkAvailable(app));
        assertTrue(NetworkUtils2.isWifi(app));
        assertFalse(NetworkUtils2.isMobileNetwork(app));

        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_EDGE, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils2.getNetworkType(app));
        assertTrue(NetworkUtils2.isMobileNetwork(app));
        assertFalse(NetworkUtils2.isWifi(app));

        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED));
        // The LTE case goes through NetworkUtils, which uses the same codes as NetworkUtils2.
        assertEquals(3, NetworkUtils.getNetworkType(app));

        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.DISCONNECTED));
        // A wifi network whose state is DISCONNECTED counts as no network at all.
        assertEquals(0, NetworkUtils2.getNetworkType(app));
        assertFalse(NetworkUtils2.isNetworkAvailable(app));
        assertFalse(NetworkUtils2.isWifi(app));

        // With no active network, the type is 0 and the device is not connected.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils2.getNetworkType(app));
        assertFalse(NetworkUtils2.isNetworkConnected(app));
    }

    @Test
    public void carrierComesFromTheSimOperatorCode() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Pairs of SIM operator code and expected carrier; codes that are not listed, and the
        // empty string, give "Unknown".
        String[][] cases = {{"46000", "CMCC"}, {"46007", "CMCC"}, {"46001", "UNICOM"}, {"46003", "CTL"},
                {"46011", "CTL"}, {"31026", "Unknown"}, {"", "Unknown"}};
        for (String[] c : cases) {
            shadowOf(tm).setSimOperator(c[0]);
            // The operator code is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], NetworkUtils2.getOperator(app));
            assertEquals(c[0], c[1], NetworkUtils.getCarrierName(app));
        }

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // Only an absent SIM counts as missing; a SIM waiting for its PIN still counts as present.
        assertFalse(SimUtils.hasSimCard(app));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertTrue(SimUtils.hasSimCard(app));
    }

    @Test
    public void deviceIdIsTheImeiOrElseTheAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the IMEI comes back empty, and the device id falls back to
        // ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceUtils.getDeviceId(app));
        assertEquals("", DeviceUtils.getImei(app));

        // Once the permission is granted, the IMEI from the telephony shadow is used in place of
        // ANDROID_ID.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setDeviceId("860000000000001");
        assertEquals("860000000000001", DeviceUtils.getDeviceId(app));
    }
}
