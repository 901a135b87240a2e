/*
 * Reads the ImGroupMsgReadInfo rows whose login_uid is the signed-in user and passes the list to
 * IImDbClient listeners as onQueryAllGroupMsgReadInfo, or null with the error when the query
 * fails.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class QueryAllGroupMsgReadInfoTask extends DbTask {

    final ImDbService owner;


    QueryAllGroupMsgReadInfoTask(ImDbService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void work() throws SQLException {
        Logger2.e("ImDb","queryAllGroupMsgReadInfo ");
        // The DAO is looked up from owner when work runs instead of being passed in, so this task
        // uses whatever DAO ImDbService returns for ImGroupMsgReadInfo.
        Dao dao=owner.getDao(ImGroupMsgReadInfo.class);
        // The user id is read when work runs, not when the task is built.
        List<ImGroupMsgReadInfo> list=dao.queryBuilder().where().eq("login_uid", CoreManager2.getAuthCore().getUserId()).query();
        result.data = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object obj) {
        List<ImGroupMsgReadInfo> list = (List<ImGroupMsgReadInfo>) obj;
        Logger2.e("ImDb", "queryAllGroupMsgReadInfo succeeded: " + (list != null ? list : 0));
        owner.notifyClients(IImDbClient.class, "onQueryAllGroupMsgReadInfo", list, null);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.e("ImDb", "queryAllGroupMsgReadInfo failed: " + err.message, err.cause);
        owner.notifyClients(IImDbClient.class, "onQueryAllGroupMsgReadInfo", null, err);
    }

}
