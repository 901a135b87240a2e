package com.garvato.standin.push;

import com.yy.pushsvc.jni.nativeHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native push library ("yypushsvc") behind com.yy.pushsvc.jni.nativeHelper, as a
 * Robolectric shadow: its native calls go to the push server stand-in (PushServer), whose events
 * come back through nativeHelper.onEvent, as the native side raises them.
 */
@Implements(nativeHelper.class)
public class ShadowNativeHelper {

    @RealObject
    private nativeHelper helper;

    @Implementation
    protected void nativeInit() {
        PushServer.get().attach(helper);
    }

    /**
     * PushService passes the platform, its stored token, the device id, the model and its version.
     */
    @Implementation
    protected static void setup(char clientType, byte[] token, byte[] deviceId, byte[] model, int version) {
        PushServer.get().setup(token, deviceId);
    }

    @Implementation
    protected static void startService() {
        PushServer.get().start();
    }

    @Implementation
    protected static void stopService() {
        PushServer.get().stop();
    }

    @Implementation
    protected static void sendRequest(int msgId, byte[] msgBody) {
        PushServer.get().request(msgId, msgBody);
    }
}
