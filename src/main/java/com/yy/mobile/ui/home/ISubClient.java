/*
 * Core client callback with one method passing a boolean show flag.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.ICoreClient;

public interface ISubClient extends ICoreClient {
    void onShowRedPoint(boolean show);
}
