/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
