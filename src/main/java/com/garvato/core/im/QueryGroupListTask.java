package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询群列表数据库操作类
 */
final class QueryGroupListTask extends DbTask {

    /**
     * 查询群列表数据库操作类构造方法
     *
     * @param databaseClient ImDbService实例
     * @param applyResult    回调数据
     */
    QueryGroupListTask(final ImDbService databaseClient, final Object applyResult) {
        this.db = databaseClient;
        callbackData = applyResult;
    }

    /**
     * 查询群列表数据库操作方法，如果群列表表不存在，则创建
     */
    @Override
    public final void work() throws SQLException {
        // The table is created if it does not exist, so a first run returns an empty list instead
        // of failing.
        TableUtils.createTableIfNotExists(db.controller.getHelper().getConnectionSource(),
                ImGroupInfo.class);
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        result.data = dao.queryForAll();
    }

    /**
     * 查询群列表数据库操作成功
     *
     * @param data 查询群列表数据结果
     */
    @Override
    public final void onSuccess(final Object data) {
        // A null result becomes an empty list, so clients never receive null on success.
        List<ImGroupInfo> infoList = (data == null) ?
                new ArrayList<ImGroupInfo>() : (List<ImGroupInfo>) data;
        Logger2.debug("ImDb", "queryGroupList succeeded");
        db.notifyClients(IImDbClient.class, "onQueryGroupList", infoList, callbackData, null);
    }

    /**
     * 查询群列表数据库操作失败
     *
     * @param e 错误结果
     */
    @Override
    public final void onError(final CoreError e) {
        Logger2.debug("ImDb", "queryGroupList failed! " + "code = " + e.errorCode
                + ", message = " + e.message + ", throwable = " + e.cause.toString());
        db.notifyClients(IImDbClient.class, "onQueryGroupList", null, callbackData, e);
    }

    final ImDbService db;
    final Object callbackData;

}
