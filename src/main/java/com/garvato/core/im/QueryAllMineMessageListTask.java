package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Reads every entry of the mine-message list.
 */
final class QueryAllMineMessageListTask extends DbTask {

    final ImDbService db;

    QueryAllMineMessageListTask(ImDbService db) {
        this.db = db;
    }

    @Override
    public final void work() throws SQLException {
        Dao<MineMessageInfo, Long> dao = db.getDao(MineMessageInfo.class);
        result.data = dao.queryForAll();
    }

    @Override
    public final void onSuccess(Object data) {
        List<MineMessageInfo> list = (List<MineMessageInfo>) data;
        Logger2.debug("ImDb", "queryAllMineMessageList succeeded, size = " + Logger2.sizeOf(list));
        db.notifyClients(IImDbClient.class, "onQueryAllMineMessageList", list, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "queryAllMineMessageList failed: " + e.message);
        // Like the system list, a failure hands over an empty list with the error.
        db.notifyClients(IImDbClient.class, "onQueryAllMineMessageList", Collections.emptyList(), e);
    }
}
