/*
 * Loads the newest system messages as a database task. work reads at most 100 SysMessageInfo rows
 * and stores the list. onSuccess then passes that list to IImDbClient listeners via
 * onQueryAllSysMessageList. On failure, listeners get an empty list and the error.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据消息的时间顺序降序收取
 */
final class QueryAllSysMessageListTask extends DbTask
{
    final ImDbService dbCore;

    QueryAllSysMessageListTask(ImDbService dbCore)
    {
        this.dbCore = dbCore;
    }

    @Override
    public final void onError(CoreError error)
    {
        Logger2.debug(this, "queryAllSysMessageList failed: " + error.message, new Object[] { error.cause });
        this.dbCore.notifyClients(IImDbClient.class, "onQueryAllSysMessageList", new Object[] { Collections.emptyList(), error });
    }

    @Override
    public final void onSuccess(Object data)
    {
        // With null data, no listener is called and only the failure path ever notifies.
        if (data != null)
        {
            List list = (ArrayList)data;
            this.dbCore.notifyClients(IImDbClient.class, "onQueryAllSysMessageList", new Object[] { list, null });
            Logger2.debug(this, "queryAllSysMessageList succeeded,list size=%d", new Object[] { Integer.valueOf(list.size()) });
        }
    }

    @Override
    public final void work()
            throws SQLException
    {
        Logger2.debug(this, "execute queryAllMineMessageList", new Object[0]);
        Dao dao = this.dbCore.getDao(SysMessageInfo.class);
        // Sorting by sendTime descending before the 100-row limit keeps the most recent rows; with
        // 150 stored rows, the 50 oldest are not returned.
        List list = dao.query(dao.queryBuilder().orderBy("sendTime", false).limit(100L).prepare());
        this.result.data = list;
    }
}
