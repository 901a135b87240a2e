/*
 * Writes each message of its SaveGroupMsgTask's list with createOrUpdate, in list order; a
 * SQLException from any write stops the loop and is thrown to the caller, and null is always
 * returned.
 */
package com.garvato.core.im;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class SaveGroupMsgBatchCallable implements Callable<Object> {
    final SaveGroupMsgTask task;

    SaveGroupMsgBatchCallable(SaveGroupMsgTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws SQLException {
        for (ImGroupMsgInfo info : (List<ImGroupMsgInfo>) task.msgList) {
            task.dao.createOrUpdate(info);
        }
        return null;
    }
}
