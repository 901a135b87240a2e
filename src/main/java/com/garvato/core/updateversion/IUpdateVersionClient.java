/*
 * Callbacks for the version sync: one carries the server's result code, version and update flag,
 * and the other carries an error.
 */
package com.garvato.core.updateversion;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;

public interface IUpdateVersionClient extends ICoreClient{

    /**
     * 同步当前app版本到服务器结果回调
     * @param errorCode
     */
    void onUpdateVersionActive(int errorCode, String currentVersion, boolean needUpdate);

    void onUpdateVersionError(EntError errorEnt);

}
