/*
 * Gives no-op bodies for the message-list callbacks of IMineMessageClient, so a listener subclass
 * overrides only the events it uses.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * Abstract, so it cannot be instantiated directly; a listener is an anonymous or named subclass.
 */
public abstract class AbstractIMineMessageClient implements IMineMessageClient {
    @Override
    public void onRequestDetailUserInfo(List info, CoreError e) {
    }

    @Override
    public void onQueryAllMineMessageList(int index, List<MineMessageInfo> list) {
    }

    @Override
    public void onQuerySysMessageList(int index, List<SysMessageInfo> list) {
    }

    @Override
    public void onOueryAllMineMessageUnReadCount(int index, long count) {
    }

    /**
     * The first argument is an int uid while the message id is a long.
     */
    @Override
    public void onDeleteSysMessage(int uid, long id) {
    }

    @Override
    public void onDeleteMineMessage(int uid, long id) {
    }

    @Override
    public void onUpdateSysMessageStatus(int uid, long msgFid, SysMessageInfo.SysMsgStatus status) {
    }
}
