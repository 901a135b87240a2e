/*
 * Sets the shared port from the environment and sends it, as a one-element array in a ReqStrArray,
 * to the session info handler. Dev maps to 60005 and Product to 15013, and any other setting keeps
 * the previous port value, which starts at 0. Exceptions while building or sending the request are
 * logged and not rethrown.
 */
package com.garvato.core.utils;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.Env.SvcSetting;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.ReqStrArray;

public final class SvcUtils {
    public static int port;

    /**
     * 组包需要订阅的端口列表
     */
    public static void subscribe(SvcSetting env) {
        if (env == SvcSetting.Dev) {
            port = 60005;
        } else if (env == SvcSetting.Product) {
            port = 15013;
        }

        int[] ports = new int[1];
        ports[0] = port;

        try {
            ReqStrArray r = new ReqStrArray(ports);
            ProtoSdkFacade.getInstance().getSessionInfo().onMessage(r);
        } catch (Exception e) {
            Logger2.error("SvcUtils", "Subscribe error", e);
        }
    }
}
