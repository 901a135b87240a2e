package com.yy.mobile.ui.utils.rest;

import android.content.UriMatcher;
import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.CallbackRegistry;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.ResultCallback;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;
import com.yy.mobile.ui.utils.rest.request.UriMatcherHolder;
import com.yy.mobile.util.log.Logger2;

/**
 * Maps a uri to its task: the uri's authority is the task's url and its path the task's method
 * name (UriMatcher patterns, "#" a number and "*" any segment), keyed by the task's code.
 */
public abstract class ApiUrlMapping extends CallbackRegistry {

    private final UriMatcherHolder matcherHolder = new UriMatcherHolder();

    /**
     * Patterns are tried in the order they are added, so a provider lists its narrower routes
     * first.
     */
    protected final void registerProvider(TaskProvider provider) {
        for (ApiTask task : provider.getTasks()) {
            // The match result is the code's ordinal, and dispatch looks up the callback by that
            // number.
            matcherHolder.uriMatcher.addURI(task.getUrl(), task.getMethodName(), task.getCode().ordinal());
            register(task.getCode(), task);
        }
    }

    /**
     * Hands the request to the matching task and runs it.
     */
    @SuppressWarnings("unchecked")
    protected final void dispatch(Uri uri, RequestParams request) throws RestAPINotSupportException {
        // A null uri counts as no match and ends in RestAPINotSupportException rather than a
        // NullPointerException. NO_MATCH is -1.
        int code = uri != null ? matcherHolder.uriMatcher.match(uri) : UriMatcher.NO_MATCH;
        ResultCallback callback = callbacks.get(code);
        if (callback == null) {
            throw new RestAPINotSupportException(uri);
        }
        Logger2.info(this, "dispatch uri = " + uri + ", code = " + code);
        // The params are handed over before run, so the task runs with this request.
        callback.onResult(request);
        callback.run();
    }
}
