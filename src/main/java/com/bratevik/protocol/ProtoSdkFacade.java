/*
 * Process-wide entry point owning a single SdkCore, which is built together with the instance.
 * Init and release forward to that core, and each getter returns one of its managers.
 */
package com.bratevik.protocol;

import android.content.Context;

import com.bratevik.core.SdkCore;
import com.bratevik.report.ReportListener;

public final class ProtoSdkFacade {
    private SdkCore sdk;
    private static ProtoSdkFacade instance = null;

    public static ProtoSdkFacade getInstance() {
        // Created on the first call; later calls return the same object and its SdkCore.
        if (instance == null) {
            instance = new ProtoSdkFacade();
        }
        return instance;
    }

    private ProtoSdkFacade() {
        sdk = new SdkCore();
    }

    public final void init(Context ctx, byte[] p1, byte[] p2) {
        // This three-argument form passes null as the fourth init argument.
        sdk.init(ctx, p1, p2, null);
    }

    public final void init(Context ctx, byte[] p1, byte[] p2, byte[] p3) {
        sdk.init(ctx, p1, p2, p3);
    }

    public final void release() {
        sdk.deInit();
    }

    /**
     * Returns the config manager typed as ChannelApi; the following getters map to
     * getReportManager, getLbsManager, getStatusManager and getNetMonitor in turn.
     */
    public final ChannelApi getBaseInfo() {
        return sdk.getConfigManager();
    }

    public final SdkCallback getChannelInfo() {
        return sdk.getReportManager();

    }

    public final SdkListener getSessionInfo() {
        return sdk.getLbsManager();
    }

    public final ReportListener getMediaInfo() {
        return sdk.getStatusManager();

    }

    public final MediaCallback getMicInfo() {
        return sdk.getNetMonitor();
    }


}
