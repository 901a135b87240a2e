/*
 * Supplies the IM routes: each getTasks call builds a fresh list holding one new ImMessageRoute
 * bound to this provider.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * IM跳转路由提供类
 */
public final class ImRouteProvider implements TaskProvider {

    @Override
    public final List<ApiTask> getTasks() {
        List<ApiTask> tasks = new ArrayList<ApiTask>();
        tasks.add(new ImMessageRoute(this));
        return tasks;
    }

}
