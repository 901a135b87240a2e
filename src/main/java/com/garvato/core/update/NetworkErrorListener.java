/*
 * Reports UpdateResult.NetworkError to the owning UpdateTask whenever the attached request fails.
 * It behaves the same as NetworkErrorHandler and never inspects the RequestError.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class NetworkErrorListener implements ErrorListener
{
    final UpdateTask updater;

    NetworkErrorListener(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onError(RequestError requestError)
    {
        UpdateTask.notifyResult(updater, UpdateResult.NetworkError);
    }
}
