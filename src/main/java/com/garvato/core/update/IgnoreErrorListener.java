/*
 * Error callback whose onError body is empty, so a failure of the request it is attached to
 * produces no result or notification.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class IgnoreErrorListener implements ErrorListener
{
    final UpdateTask updater;

    IgnoreErrorListener(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onError(RequestError requestError)
    {
    }
}
