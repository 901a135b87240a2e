package com.garvato.standin.im;

import com.im.jni.ImSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native IM SDK library ("imSDK") behind com.im.jni.ImSdk, as a Robolectric
 * shadow: its native init connects the SDK to the IM server stand-in (ImServer), and its requests
 * go there; the server's answers come back through ImSdk.onEvent, as the native side raises them.
 */
@Implements(ImSdk.class)
public class ShadowImSdk {

    @RealObject
    private ImSdk sdk;

    @Implementation
    protected void InitSDK() {
        final ImSdk connected = sdk;
        ImServer.get().attach((module, type, data) -> connected.onEvent(module, type, data));
    }

    @Implementation
    protected static void sendRequest(int moduleId, int type, byte[] data) {
        ImServer.get().fromApp(moduleId, type, data);
    }
}
