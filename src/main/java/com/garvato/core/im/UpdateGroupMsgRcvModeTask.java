package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class UpdateGroupMsgRcvModeTask extends DbTask {

    UpdateGroupMsgRcvModeTask(final ImDbService databaseClient, final long fId,
                              final long gId, final ImGroupInfo.GroupMsgRcvMode msgRcvMode, final Object data) {
        this.db = databaseClient;
        this.folderId = fId;
        this.groupId = gId;
        this.rcvMode = msgRcvMode;
        this.callbackData = data;
    }

    @Override
    public final void work() throws SQLException {
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        UpdateBuilder<ImGroupInfo, Long> builder = dao.updateBuilder();
        // The row id is the folder id when it is non-zero, and the group id otherwise.
        builder.where().idEq(folderId == 0 ? groupId : folderId);
        // Only msgRcvMode changes; all other columns stay as they are.
        builder.updateColumnValue("msgRcvMode", rcvMode);
        builder.update();
    }

    @Override
    public final void onSuccess(final Object data) {
        Logger2.debug("ImDb", "updateGroupMsgRevMode succeeded");
        // The callback passes groupId before folderId, the reverse of the constructor's argument
        // order.
        db.notifyClients(IImDbClient.class, "onUpdateGroupMsgRevMode", groupId, folderId, rcvMode, callbackData, null);
    }

    @Override
    public final void onError(final CoreError e) {
        Logger2.debug("ImDb", "updateGroupMsgRevMode failed! " + "code = " + e.errorCode
                + ", message = " + e.message + ", throwable = " + e.cause.toString());
        db.notifyClients(IImDbClient.class, "onUpdateGroupMsgRevMode", groupId, folderId, rcvMode, this.callbackData, e);
    }

    final ImDbService db;
    final long folderId;
    final long groupId;
    final ImGroupInfo.GroupMsgRcvMode rcvMode;
    final Object callbackData;

}
