/*
 * Callbacks that ProfileImpl calls by method name through notifyClients, one for each profile
 * reply or broadcast it handles.
 */
package com.garvato.core.profile;

import com.garvato.core.ICoreClient;

public interface IProfileClient extends ICoreClient {

    void onRequestProfile(EntUserInfo info);

    void onUpdateProfile(int result);

    void onQueryFansNum(int status, long uid, int fansNum);

    void onBroadcastFanNum(long uid, long fansNum);
}
