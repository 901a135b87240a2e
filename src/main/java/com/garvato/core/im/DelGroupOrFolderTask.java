/*
 * Runs as a DbTask that deletes one ImGroupInfo row by id. Listeners are told with both ids and
 * the caller's callback data, plus the error on failure.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

/**
 * Deletes the stored row of a group or folder and notifies listeners with onDelGroupOrFolder.
 */
final class DelGroupOrFolderTask extends DbTask {

    final ImDbService db;
    final long folderId;
    final long groupId;
    final Object callbackData;

    /**
     * Takes the folder id first, which is why ImDbService passes its gId and fId in swapped order.
     */
    DelGroupOrFolderTask(ImDbService db, long fId, long gId, Object callbackData) {
        this.db = db;
        this.folderId = fId;
        this.groupId = gId;
        this.callbackData = callbackData;
    }

    @Override
    public final void work() throws SQLException {
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        // A folder id of 0 selects the group row. For example, fId 0 with gId 42 deletes row 42,
        // while fId 7 deletes row 7 whatever gId is.
        result.data = dao.deleteById(folderId == 0 ? groupId : folderId);
    }

    @Override
    public final void onSuccess(Object data) {
        // Zero deleted rows still counts as success; the count is only logged.
        Logger2.debug("ImDb", "delGroupOrFolder succeeded, effectCount = " + data);
        db.notifyClients(IImDbClient.class, "onDelGroupOrFolder", groupId, folderId, callbackData, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "delGroupOrFolder failed! code = " + e.errorCode + ", message = " + e.message);
        db.notifyClients(IImDbClient.class, "onDelGroupOrFolder", groupId, folderId, callbackData, e);
    }
}
