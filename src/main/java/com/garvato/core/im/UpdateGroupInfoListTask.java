package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

/**
 * 更新群信息数据库操作类
 */
final class UpdateGroupInfoListTask extends DbTask {

    /**
     * 更新群信息数据库操作类的构造方法
     *
     * @param databaseClient ImDbService实例
     * @param infoList       更新群信息列表
     * @param callbackData   回调数据
     */
    UpdateGroupInfoListTask(final ImDbService databaseClient,
                            final List infoList, Object callbackData) {
        this.db = databaseClient;
        this.groupInfos = infoList;
        this.callbackData = callbackData;
    }

    /**
     * 更新群信息数据库操作方法
     */
    @Override
    public final void work() throws SQLException {
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        // All updates run inside one transaction, which goes faster than committing row by
        // row.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new UpdateGroupInfoListCallable(this, dao));
    }

    /**
     * 更新群信息数据库操作成功
     */
    @Override
    public final void onSuccess(final Object data) {
        Logger2.debug("ImDb", "updateGroupInfoList succeeded");
        // Clients get back the same list passed in, not rows read back from the database.
        db.notifyClients(IImDbClient.class, "onUpdateGroupInfoList", groupInfos, callbackData, null);
    }

    /**
     * 更新群信息数据库操作失败
     *
     * @param e 错误结果
     */
    @Override
    public final void onError(final CoreError e) {
        Logger2.debug("ImDb", "updateGroupInfoList failed! " + "code = " + e.errorCode
                + ", message = " + e.message + ", throwable = " + e.cause.toString());
        db.notifyClients(IImDbClient.class, "onUpdateGroupInfoList", groupInfos, callbackData, e);
    }

    final ImDbService db;
    final List groupInfos;
    final Object callbackData;

}
