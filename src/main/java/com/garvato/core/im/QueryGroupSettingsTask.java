package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the message receive mode of every stored group and folder; the rows carry only their ids
 * and msgRcvMode, and come back through onQueryGroupList with no callback data.
 */
final class QueryGroupSettingsTask extends DbTask {

    final ImDbService db;

    QueryGroupSettingsTask(ImDbService db) {
        this.db = db;
    }

    @Override
    public final void work() throws SQLException {
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        // Only folderId, groupId and the receive-mode column are selected, so every other field of
        // the returned ImGroupInfo rows keeps its default value.
        result.data = dao.queryBuilder().selectColumns("folderId", "groupId", ImGroupInfo.FIELD_MSG_RCV_MODE).query();
    }

    @Override
    public final void onSuccess(Object data) {
        List<ImGroupInfo> settings = (List<ImGroupInfo>) data;
        Logger2.debug("ImDb", "queryGroupSettings succeeded, size = " + Logger2.sizeOf(settings));
        // On success the last argument is null. On failure it carries the CoreError and the list
        // is null. The middle slot is always null here.
        db.notifyClients(IImDbClient.class, "onQueryGroupList", settings, null, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "queryGroupSettings failed! code = " + e.errorCode + ", message = " + e.message);
        db.notifyClients(IImDbClient.class, "onQueryGroupList", null, null, e);
    }
}
