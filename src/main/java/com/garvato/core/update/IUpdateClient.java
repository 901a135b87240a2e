/*
 * Callback for update download progress, as downloaded of total, and for the final result.
 */
package com.garvato.core.update;

import com.garvato.core.ICoreClient;

public interface IUpdateClient extends ICoreClient {
    void onUpdateProgress(long downloaded, long total);
    void onUpdateResult(UpdateResult result, boolean flag);
}
