/*
 * Lazily created singleton that registers eight route providers when it is built. handleUri packs
 * the activity, the caller's data and the parsed URI into a RequestParams, then hands the URI to
 * the inherited dispatch. An empty string is logged and dropped, and so is a
 * RestAPINotSupportException, so callers see neither.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

public final class RouteRegistry extends ApiUrlMapping {
    private static RouteRegistry instance = null;

    /**
     * Synchronization stops two threads that call this for the first time from building two
     * registries.
     */
    public static synchronized RouteRegistry getInstance() {
        if (instance == null) {
            instance = new RouteRegistry();
        }

        return instance;
    }

    private RouteRegistry() {
        registerProvider(new LoginRouteProvider());
        registerProvider(new RestRouteProvider());
        registerProvider(new ChannelRouteProvider());
        registerProvider(new WebRouteProvider());
        registerProvider(new LiveCenterRouteProvider());
        registerProvider(new ShenquRouteProvider());
        registerProvider(new PersonalCenterRouteProvider());
        registerProvider(new ImRouteProvider());
    }

    public final void handleUri(Activity ctx, String uriString, Object data) {
        RequestParams request = new RequestParams();
        request.activity = ctx;
        request.data = data;

        // request.uri stays null for an empty string, but that request is then dropped by the
        // check below.
        if (!CollectionUtils.isEmpty(uriString)) {
            request.uri = Uri.parse(uriString);
        }
        try {
            if (CollectionUtils.isEmpty(uriString)) {
                Logger2.info(this, "handleUriString uriString is NULL");
                return;
            }
            // The string is parsed again here, so dispatch gets its own Uri alongside the one held
            // in request.
            dispatch(Uri.parse(uriString), request);
        } catch (RestAPINotSupportException e) {
            Logger2.info(this, "msmith, RestAPINotSupportException occurs, e = " + e);
        }
    }
}
