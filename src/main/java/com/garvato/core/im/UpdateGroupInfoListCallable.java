package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * 批量更新群信息
 */
final class UpdateGroupInfoListCallable implements Callable<Object> {

    /**
     * 构造方法
     *
     * @param updateTask UpdateGroupInfoListTask实例
     * @param dao        Dao实例
     */
    UpdateGroupInfoListCallable(UpdateGroupInfoListTask updateTask, Dao dao) {
        task = updateTask;
        this.dao = dao;
    }

    /**
     * 逐条写入或更新群信息
     *
     * @return 结果
     * @throws SQLException 异常
     */
    @Override
    public final Object call() throws SQLException {
        // Each element is cast to ImGroupInfo, so any other type in the list throws
        // ClassCastException midway through the batch.
        for (Object info : task.groupInfos) {
            // createOrUpdate inserts rows with a new id and updates rows whose id already exists.
            dao.createOrUpdate((ImGroupInfo) info);
        }
        return null;
    }

    final UpdateGroupInfoListTask task;
    final Dao dao;

}
