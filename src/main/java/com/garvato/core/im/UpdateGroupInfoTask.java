package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

/**
 * 更新群信息数据库操作类
 */
final class UpdateGroupInfoTask extends DbTask {

    /**
     * 更新群信息数据库操作类的构造方法
     *
     * @param databaseClient ImDbService实例
     * @param info           GroupInfo实例
     */
    UpdateGroupInfoTask(final ImDbService databaseClient,
                        final ImGroupInfo info) {
        this.db = databaseClient;
        this.groupInfo = info;
        // This single-item path never carries callback data, so clients always receive null here.
        this.callbackData = null;
    }

    /**
     * 更新群信息数据库操作方法
     */
    @Override
    public final void work() throws SQLException {
        Dao<ImGroupInfo, Long> dao = db.getDao(ImGroupInfo.class);
        // An insert or update keyed on the group's id.
        dao.createOrUpdate(groupInfo);
    }

    /**
     * 更新群信息数据库操作成功
     */
    @Override
    public final void onSuccess(final Object data) {
        Logger2.debug("ImDb", "updateGroupInfo succeeded");
        db.notifyClients(IImDbClient.class, "onUpdateGroupInfo", groupInfo, callbackData, null);
    }

    /**
     * 更新群信息数据库操作失败
     *
     * @param e 错误结果
     */
    @Override
    public final void onError(final CoreError e) {
        Logger2.debug("ImDb", "updateGroupInfo failed! " + "code = " + e.errorCode
                + ", message = " + e.message + ", throwable = " + e.cause.toString());
        db.notifyClients(IImDbClient.class, "onUpdateGroupInfo", groupInfo, callbackData, e);
    }

    final ImDbService db;
    final ImGroupInfo groupInfo;
    final Object callbackData;

}
