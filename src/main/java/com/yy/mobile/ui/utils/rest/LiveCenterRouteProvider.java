/*
 * Supplies the three LiveCenter routes as a new list on each getTasks call, with each route bound
 * to this provider.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;

import java.util.ArrayList;
import java.util.List;

public final class LiveCenterRouteProvider implements TaskProvider {

    public final List<ApiTask> getTasks() {
        List<ApiTask> tasks = new ArrayList<ApiTask>();
        tasks.add(new LiveCenterNewRoute(this));
        tasks.add(new LiveCenterNavRoute(this));
        tasks.add(new LiveCenterUrlRoute(this));
        return tasks;
    }
}
