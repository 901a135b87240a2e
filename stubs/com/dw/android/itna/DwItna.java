/*
 * Stand-in for com.dw.android.itna, a closed statistics and anti-abuse SDK of the device that can't
 * be had here. It lets the protocol SDK run: it computes no answer to a server's challenge.
 */
package com.dw.android.itna;

import android.content.Context;

public final class DwItna {

    private DwItna() {
    }

    /** The SDK's answer to a challenge from the server; this stand-in has none, so it is empty. */
    public static byte[] exec(Context context, byte[] challenge) {
        return new byte[0];
    }
}
