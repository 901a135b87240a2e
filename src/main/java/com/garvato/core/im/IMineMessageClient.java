/*
 * Callback interface for results of personal and system message operations: list queries, unread
 * and tip counts, deletions, status updates and a user detail request. Every call except the last
 * carries an int result code.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

public interface IMineMessageClient extends ICoreClient {
    void onQueryAllMineMessageList(int result, List<MineMessageInfo> messages);

    void onOueryAllMineMessageUnReadCount(int result, long count);

    void onDeleteMineMessage(int result, long messageId);

    void onQuestQueryAllMineMessageTipCount(long count, int result);

    void onQuerySysMessageList(int result, List<SysMessageInfo> messages);

    void onDeleteSysMessage(int result, long messageId);

    void onUpdateSysMessageStatus(int result, long messageId, SysMessageInfo.SysMsgStatus status);

    /**
     * userInfos is a raw List, so its element type is not checked.
     */
    void onRequestDetailUserInfo(List userInfos, CoreError error);
}
