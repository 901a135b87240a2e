package com.yy.mobile.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.yy.mobile.util.log.Logger2;

public final class SimUtils {
    /**
     * False when the SIM slot is empty or its state is unknown; a locked SIM counts as present.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // tm is not null-checked. PIN_REQUIRED, NETWORK_LOCKED and READY all count as present.
        int state = tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * The SIM's own number as the carrier stored it (it may start with "+86"), or null when the
     * SIM or the system does not give it.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the number needs a phone permission. A SecurityException lands in the catch
            // and gives null.
            return tm.getLine1Number();
        } catch (Exception e) {
            Logger2.warn("SimUtils", "can not get phone number: " + e);
            return null;
        }
    }

    private SimUtils() {
    }
}
