/*
 * Supplies the single Web route handler, bound to this provider. Each getTasks call returns a new
 * list with a new handler.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;

import java.util.ArrayList;
import java.util.List;

public final class WebRouteProvider implements TaskProvider {
    @Override
    public final List<ApiTask> getTasks() {
        List<ApiTask> handlers = new ArrayList<ApiTask>();

        handlers.add(new WebRouteHandler(this));

        return handlers;
    }
}
