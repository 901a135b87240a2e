/*
 * Supplies the five "1931" routes as a new list on each getTasks call, with each one bound to this
 * provider.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页跳转至1931等页面的路由提供类
 */
public final class RestRouteProvider implements TaskProvider {
    public final List<ApiTask> getTasks() {
        List<ApiTask> tasks = new ArrayList<ApiTask>();
        tasks.add(new HomeRoute(this));
        tasks.add(new SharpHomeRoute(this));
        tasks.add(new SharpPhotosRoute(this));
        tasks.add(new SharpTabsRoute(this));
        // The "*" route is the only one whose method pattern has no fixed first segment, and it is
        // added last.
        tasks.add(new SharpGirlsRoute(this));
        return tasks;
    }
}
