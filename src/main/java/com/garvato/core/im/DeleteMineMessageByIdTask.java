/*
 * Runs as a DbTask that deletes one MineMessageInfo row by id. Listeners tell success from failure
 * by the error argument, which is null on success.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

/**
 * Deletes one entry of the mine-message list by id. Listeners get the id whether the delete
 * succeeds or fails.
 */
final class DeleteMineMessageByIdTask extends DbTask {

    final ImDbService db;
    final long msgId;

    DeleteMineMessageByIdTask(ImDbService db, long msgId) {
        this.db = db;
        this.msgId = msgId;
    }

    @Override
    public final void work() throws SQLException {
        Dao<MineMessageInfo, Long> dao = db.getDao(MineMessageInfo.class);
        // deleteById yields the number of rows removed, which is 0 for an unknown id and still
        // ends in onSuccess.
        result.data = dao.deleteById(msgId);
    }

    @Override
    public final void onSuccess(Object data) {
        Logger2.debug("ImDb", "deleteMineMessageById succeeded, effectCount = " + data);
        db.notifyClients(IImDbClient.class, "onDeleteMineMessageById", msgId, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "deleteMineMessageById failed: " + e.message);
        db.notifyClients(IImDbClient.class, "onDeleteMineMessageById", msgId, e);
    }
}
