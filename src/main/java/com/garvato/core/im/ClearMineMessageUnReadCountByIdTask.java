/*
 * Runs as a DbTask. work zeroes the entry's unread count with one UPDATE by id, then reads the row
 * back so listeners get what is actually stored. On failure listeners get a null entry with the
 * error.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

/**
 * Sets the unread count of one mine-message entry to 0 and hands back the entry as now stored
 * (null when no row has that id).
 */
final class ClearMineMessageUnReadCountByIdTask extends DbTask {

    final ImDbService db;
    final long msgId;

    ClearMineMessageUnReadCountByIdTask(ImDbService db, long msgId) {
        this.db = db;
        this.msgId = msgId;
    }

    @Override
    public final void work() throws SQLException {
        Dao<MineMessageInfo, Long> dao = db.getDao(MineMessageInfo.class);
        UpdateBuilder<MineMessageInfo, Long> builder = dao.updateBuilder();
        // For an unknown id the update matches no row and does not fail; queryForId then yields
        // null.
        builder.updateColumnValue(MineMessageInfo.UNREADCOUNT_FIELD_NAME, new SelectArg(0))
                .where().eq(CommonMineMessageInfo.ID_FIELD_NAME, new SelectArg(msgId));
        builder.update();
        // Read after the update, so the entry handed on already shows an unread count of 0.
        result.data = dao.queryForId(msgId);
    }

    @Override
    public final void onSuccess(Object data) {
        Logger2.debug("ImDb", "clearMineMessageUnReadCountById succeeded, id = " + msgId);
        db.notifyClients(IImDbClient.class, "onClearMineMessageUnReadCountById", (MineMessageInfo) data, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "clearMineMessageUnReadCountById id = " + msgId + " failed: " + e.message);
        db.notifyClients(IImDbClient.class, "onClearMineMessageUnReadCountById", null, e);
    }
}
