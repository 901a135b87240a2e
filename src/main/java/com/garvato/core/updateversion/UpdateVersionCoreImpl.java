/*
 * Syncs the app's version name with the update-version service and relays the reply to
 * IUpdateVersionClient listeners. Sending is gated by two flags: isForceState follows the service
 * connection, and isMainState is set from outside through setMainClssState. checkRequest sends
 * only when both flags are true. A ready connection sets the first flag and calls checkRequest. If
 * the main state arrives last, the caller must also call checkRequest. Responses and errors are
 * matched by service id and message type before being forwarded.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

/**
 * 同步app版本信息
 */
public class UpdateVersionCoreImpl extends BaseCore implements IEntClient, IUpdateVersionCore{

    private boolean isForceState = false;
    private boolean isMainState = false;

    /**
     * Registers for client callbacks and pairs the request type with its response type in
     * ProtosMapper.
     */
    public UpdateVersionCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(CheckUpdateRequest.class, CheckUpdateResponse.class);
    }

    public boolean getMainClassState() {
        return isMainState;
    }

    public boolean getForceState() {
        return isForceState;
    }

    @Override
    public void setMainClssState(boolean isMain) {
        isMainState = isMain;
    }

    @Override
    public void reqUpdateCurrentVersion(Context ctx) {
        String currentVersion = AppVersionInfo.getInstance(ctx).getVersionName(ctx);
        CheckUpdateRequest checkUpdate = new CheckUpdateRequest();
        checkUpdate.currentVersion = currentVersion;
        sendEntRequest(checkUpdate);
    }

    @Override
    public void onReceive(EntProtocol entProtocol) {
        Logger2.info(this,"UpdateVersionCoreImpl---onReceive----   "+entProtocol.getMaxType() + "entProtocol.getMinType()---  "+ entProtocol.getMinType());
        // Other messages that reach this shared client callback are ignored.
        if (entProtocol.getMaxType().equals(UpdateVersionService.serviceId)
                &&entProtocol.getMinType().equals(CheckUpdateResponse.messageType)){
        CheckUpdateResponse checkUpdateResponse = (CheckUpdateResponse) entProtocol;
            Logger2.info(this,"dev---onReceive(IEntProtocol entProtocol)--"+checkUpdateResponse.needUpdate);
        notifyClients(IUpdateVersionClient.class,"onUpdateVersionActive",checkUpdateResponse.result.intValue(),checkUpdateResponse.currentVersion,checkUpdateResponse.needUpdate);
    }

    }

    @Override
    public void onError(EntProtocol entProtocol, EntError error) {
        // Errors are matched on the request message type, whereas onReceive matches the response
        // type.
        if (entProtocol.getMaxType().equals(UpdateVersionService.serviceId)
                &&entProtocol.getMinType().equals(CheckUpdateRequest.messageType)){
            notifyClients(IUpdateVersionClient.class,"onUpdateVersionError",error);
    }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {
        Logger2.info(this,"dev---onSvcConnectChange-- "+svcConnectState);
        if (svcConnectState == SvcConnectState.STATE_READY) {
            //连接准备
            isForceState = true;
            checkRequest();
        }else {
            //状态断开
            isForceState = false;
        }
    }

    @Override
    public void checkRequest() {
        if (getForceState() && getMainClassState()) {
            //要等主类创建并且连接成功，二个条件同时存在才会去调reqUpdateCurrentVersion
            CoreManager.getCore(IUpdateVersionCore.class).reqUpdateCurrentVersion(getContext());
        }
    }

}
