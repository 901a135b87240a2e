/*
 * Error callback that turns any failure of its request into UpdateResult.NetworkError on the
 * owning task, discarding the error details.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class NetworkErrorHandler implements ErrorListener
{
    final UpdateTask updater;

    NetworkErrorHandler(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onError(RequestError requestError)
    {
        UpdateTask.notifyResult(updater, UpdateResult.NetworkError);
    }
}
