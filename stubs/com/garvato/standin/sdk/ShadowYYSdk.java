package com.garvato.standin.sdk;

import com.bratevik.jni.YYSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the protocol SDK's native library ("yyprotosdk", com.bratevik.jni.YYSdk), as a
 * Robolectric shadow in front of the stand-in server SdkServer.
 *
 * Requests go to the server, whose answers come back through YYSdk.onEvent as the native side
 * raises them; the login row and the mic queue query are read from it.
 */
@Implements(YYSdk.class)
public class ShadowYYSdk {

    @RealObject
    private YYSdk sdk;

    @Implementation
    protected void InitSDK() {
        SdkServer.get().attach(sdk);
    }

    @Implementation
    protected static void DeInitSDK() {
        SdkServer.get().detach();
    }

    @Implementation
    protected static void sendRequest(int module, int type, byte[] data) {
        SdkServer.get().fromApp(module, type, data);
    }

    @Implementation
    protected static byte[] getRow(int connection, int table, int index) {
        return SdkServer.get().row(table);
    }

    @Implementation
    protected static byte[] queryInfo(int index, int kind, int cid) {
        return SdkServer.get().query(kind, cid);
    }
}
