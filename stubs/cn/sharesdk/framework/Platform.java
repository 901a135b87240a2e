/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No authorization is ever stored here. */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    /**
     * ShareSDK's Platform starts the platform's authorization here. This stub only posts onError.
     */
    public void authorize() {
        reportUnreachable(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        reportUnreachable(ACTION_USER_INFOR);
    }

    /** Reported later on the main thread, as a platform would answer, not inside the call. */
    private void reportUnreachable(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action,
                        new IllegalStateException(name + " can't be reached: no sharing service here"));
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShareParams {
        private String musicUrl;
        private int shareType;

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
